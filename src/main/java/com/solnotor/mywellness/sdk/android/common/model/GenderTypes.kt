/*
 * Lists the gender values M, F and O after _Undefined.
 */
package com.solnotor.mywellness.sdk.android.common.model

enum class GenderTypes {
    _Undefined,
    M,
    F,
    O
}
