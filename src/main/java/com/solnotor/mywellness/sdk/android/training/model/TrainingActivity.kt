package com.solnotor.mywellness.sdk.android.training.model

/**
 * A training activity; passed on without reading its fields.
 */
class TrainingActivity
