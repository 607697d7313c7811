package com.solnotor.mywellness.sdk.android.core.model

/**
 * The availability of a service slot; passed on without reading its fields.
 */
class SlotAvailability
