package com.solnotor.mywellness.sdk.android.training.model

/**
 * Equipment data of a workout; mapped by the app's own extension functions.
 */
class EquipmentDataModel
