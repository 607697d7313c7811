/*
 * Lists calendar event kinds after _Undefined: Class, WorkoutOfTheDay and Service.
 */
package com.solnotor.mywellness.sdk.android.core.model

enum class CalendarEventType {
    _Undefined,
    Class,
    WorkoutOfTheDay,
    Service
}
