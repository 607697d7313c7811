package com.solnotor.mywellness.sdk.android.training.model

/**
 * Details of a physical activity; passed on without reading its fields.
 */
class PhysicalActivityInfo
