package com.solnotor.mywellness.sdk.android.training.model

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.training.SpecificGoalTypes
import com.squareup.moshi.Json

/**
 * A specific goal (or sport) the wizard offers under a target type: the goal its programs train,
 * its name, description and picture.
 */
data class SpecificGoal(
    @Json(name = "type") val type: SpecificGoalTypes? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "pictureUrl") val pictureUrl: String? = null
)
