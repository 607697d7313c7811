/*
 * Whether the user is signed in, with _Undefined standing for a status not yet known.
 */
package com.solnotor.mywellness.sdk.android.core.model

enum class LoginStatusTypes {
    _Undefined,
    NotLogged,
    Logged
}
