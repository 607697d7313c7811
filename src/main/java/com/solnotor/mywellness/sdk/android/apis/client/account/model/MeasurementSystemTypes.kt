package com.solnotor.mywellness.sdk.android.apis.client.account.model

/**
 * Read and written by name. The constants are the ones the callers of the same-named SDK type name.
 */
enum class MeasurementSystemTypes {
    _Undefined,
    Metric,
    UsStandard
}
