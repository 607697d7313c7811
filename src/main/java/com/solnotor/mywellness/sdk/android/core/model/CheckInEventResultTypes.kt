/*
 * Lists check-in results after _Undefined: CheckedIn, CheckInNotAvailable and CheckInClosed.
 */
package com.solnotor.mywellness.sdk.android.core.model

enum class CheckInEventResultTypes {
    _Undefined,
    CheckedIn,
    CheckInNotAvailable,
    CheckInClosed
}
