package com.solnotor.mywellness.sdk.android.training.model

/**
 * A facility as the training service lists it; passed on without reading its fields.
 */
class Facility
