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
    data class Option(
        @Json(name = "label") val label: String = ""
    )
}
