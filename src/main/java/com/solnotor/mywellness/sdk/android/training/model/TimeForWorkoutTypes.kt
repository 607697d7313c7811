package com.solnotor.mywellness.sdk.android.training.model

enum class TimeForWorkoutTypes {
    _Undefined
}
