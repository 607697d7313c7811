/*
 * The kinds of user training target, with _Undefined as the first constant.
 */
package com.solnotor.mywellness.sdk.android.training.model

enum class UserTrainingTargetTypes {
    _Undefined,
    Wellness,
    Sports,
    Aspirations
}
