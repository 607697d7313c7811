package com.solnotor.mywellness.sdk.android.training.model

/**
 * The filters of a training-plan search; passed on without reading its fields.
 */
class TrainingPlanSearchFilters
