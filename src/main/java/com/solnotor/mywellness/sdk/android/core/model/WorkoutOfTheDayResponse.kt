package com.solnotor.mywellness.sdk.android.core.model

/**
 * The workout-of-the-day answer; passed on without reading its fields.
 */
class WorkoutOfTheDayResponse
