/*
 * Lists booking results; _Undefined is its only constant.
 */
package com.solnotor.mywellness.sdk.android.core.model

enum class BookEventResultTypes {
    _Undefined
}
