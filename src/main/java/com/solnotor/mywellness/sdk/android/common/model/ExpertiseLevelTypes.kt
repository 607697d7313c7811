/*
 * Lists expertise levels after _Undefined, declared from Beginner to Pro, so comparing ordinals
 * follows that order.
 */
package com.solnotor.mywellness.sdk.android.common.model

enum class ExpertiseLevelTypes {
    _Undefined,
    Beginner,
    Intermediate,
    Advanced,
    Pro
}
