package com.solnotor.mywellness.sdk.android.training.model

/**
 * The facility's equipment answer; the repository passes it on without reading its fields.
 */
class EquipmentResponse
