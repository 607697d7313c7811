/*
 * Lists record kinds; _Undefined is its only constant.
 */
package com.solnotor.mywellness.sdk.android.challenges.model

enum class RecordKind {
    _Undefined
}
