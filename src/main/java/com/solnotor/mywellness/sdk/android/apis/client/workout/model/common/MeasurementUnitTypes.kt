package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

/**
 * Read and written by name. The constants are the ones the callers of the same-named SDK type name.
 */
enum class MeasurementUnitTypes {
    _Undefined,
    Kg,
    Cm,
    Inches,
    Feet,
    Lbs,
    Sec,
    Meter,
    MinKm,
    Km_h,
    Percent,
    Move,
    Kcal,
    Number
}
