package com.solnotor.mywellness.sdk.android.core.model

/**
 * A workout of the day; passed on without reading its fields.
 */
class WorkoutOfTheDay
