/*
 * Kinds of logbook entry that LogbookItem.type can hold, with _Undefined first.
 */
package com.solnotor.mywellness.sdk.android.training.model

enum class LogbookItemType {
    _Undefined,
    GpsRunning,
    GpsCycling,
    Workout,
    Exercise,
    Lifestyle,
    HRWorkout,
    SkillAthleticsClass
}
