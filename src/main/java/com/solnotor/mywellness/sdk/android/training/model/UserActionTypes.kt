/*
 * The kinds of user action, with _Undefined as the first constant.
 */
package com.solnotor.mywellness.sdk.android.training.model

enum class UserActionTypes {
    _Undefined,
    Movement,
    Nutrition,
    Social
}
