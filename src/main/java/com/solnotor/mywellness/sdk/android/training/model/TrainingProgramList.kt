package com.solnotor.mywellness.sdk.android.training.model

/**
 * A list of training programs; passed on without reading its fields.
 */
class TrainingProgramList
