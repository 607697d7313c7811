/*
 * Holds the four nullable fields of an update to a suggested exercise, all null until set. Moshi
 * maps them through their @Json names and uses a generated adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.GenericPhysicalActivityData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateSuggestedExerciseData {
    @Json(name = "suggestionId")
    var suggestionId: Int? = null

    @Json(name = "scope")
    var scope: ScopeTypes? = null

    @Json(name = "goal")
    var goal: SpecificGoalTypes? = null

    @Json(name = "data")
    var data: GenericPhysicalActivityData? = null
}
