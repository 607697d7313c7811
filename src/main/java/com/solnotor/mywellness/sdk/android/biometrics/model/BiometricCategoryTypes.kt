/*
 * Category kinds, matched to JSON by constant name; _Undefined comes first.
 */
package com.solnotor.mywellness.sdk.android.biometrics.model

enum class BiometricCategoryTypes {
    _Undefined,
    BodyComposition,
    Anthropometric,
    Performance,
    Cardiovascular,
    Clinical
}
