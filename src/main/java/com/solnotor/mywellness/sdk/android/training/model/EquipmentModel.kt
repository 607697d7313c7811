package com.solnotor.mywellness.sdk.android.training.model

/**
 * A piece of equipment; mapped by the app's own extension functions.
 */
class EquipmentModel
