package com.solnotor.mywellness.sdk.android.training.model

/**
 * A training the facility offers; passed on without reading its fields.
 */
class FacilityTraining
