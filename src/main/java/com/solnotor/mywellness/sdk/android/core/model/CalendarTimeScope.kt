/*
 * Lists calendar time scopes; Day is the only one besides _Undefined.
 */
package com.solnotor.mywellness.sdk.android.core.model

enum class CalendarTimeScope {
    _Undefined,
    Day
}
