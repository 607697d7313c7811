package com.solnotor.mywellness.sdk.android.training.model

/** How often a week the member can train (the program wizard's frequency answer), sent by name. */
enum class TimesForWeekTypes {
    _Undefined,
    TwoTimesAWeek,
    ThreeTimesAWeek,
    FourOrMoreTimesAWeek
}
