package com.solnotor.mywellness.sdk.android.training.model

/** How long a workout can last (the program wizard's duration answer), sent by name. */
enum class TimeForWorkoutTypes {
    _Undefined,
    ThirtyMinutes,
    FortyFiveMinutes,
    OneHour
}
