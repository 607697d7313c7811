package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json

/**
 * The choices the training-program wizard offers, each with the label it shows.
 */
data class TrainingWizardOptions(
    @Json(name = "timeForWorkout") val timeForWorkout: List<Option> = emptyList(),
    @Json(name = "timesForWeek") val timesForWeek: List<Option> = emptyList(),
    @Json(name = "userTrainingTarget") val userTrainingTarget: List<Option> = emptyList(),
    @Json(name = "expertiseLevels") val expertiseLevels: List<Option> = emptyList()
) {
    /**
     * One choice: its label, the value sent for it (the name of its frequency, duration, level or
     * target type) and, for a target type, the specific goals or sports offered under it.
     */
    data class Option(
        @Json(name = "label") val label: String = "",
        @Json(name = "value") val value: String? = null,
        @Json(name = "specificTargets") val specificTargets: List<SpecificGoal> = emptyList()
    )
}
