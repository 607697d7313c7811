package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

/**
 * Read and written by name. The constants are the ones the callers of the same-named SDK type name.
 */
enum class PhysicalPropertyTypes {
    _Undefined,
    Duration,
    Pace,
    HDistance,
    Speed,
    Move,
    Calories,
    AvgSpeed,
    Altitude,
    UserWeight,
    UserHeight,
    RowingDistance,
    FootSteps
}
