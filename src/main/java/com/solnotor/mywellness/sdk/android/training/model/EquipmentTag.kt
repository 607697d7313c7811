package com.solnotor.mywellness.sdk.android.training.model

/**
 * A tag of a piece of equipment; passed on without reading its fields.
 */
class EquipmentTag
