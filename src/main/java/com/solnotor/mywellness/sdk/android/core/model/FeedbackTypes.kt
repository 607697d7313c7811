/*
 * Lists feedback targets after _Undefined: App and Club.
 */
package com.solnotor.mywellness.sdk.android.core.model

enum class FeedbackTypes {
    _Undefined,
    App,
    Club
}
