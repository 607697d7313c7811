package com.solnotor.mywellness.sdk.android.training.model

enum class TimesForWeekTypes {
    _Undefined
}
