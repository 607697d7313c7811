/*
 * Models an exercise payload whose outer object has a single non-null exercise member. That member
 * carries descriptive, equipment, step and count data, all of it nullable. Because exercise is
 * non-null and has no default, a payload that lacks it or holds null there cannot be read. Any
 * absent inner key just becomes null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserProgramAnalyticsModel(
    @Json(name = "exercise") val exercise: Exercise,
) {
    /**
     * Steps and properties reuse StepModel and PropertyModel, so their keys and defaults follow
     * those types. extData and analytics map to classes with no fields, so no values from those
     * objects reach the model.
     */
    @JsonClass(generateAdapter = true)
    class Exercise(
        @Json(name = "name") val name: String?,
        @Json(name = "equipmentCode") val equipmentCode: Int?,
        @Json(name = "equipmentName") val equipmentName: String?,
        @Json(name = "equipmentPictureUrl") val equipmentPictureUrl: String?,
        @Json(name = "targets") val targets: List<String>?,
        @Json(name = "position") val position: Int?,
        @Json(name = "physicalActivityId") val physicalActivityId: String?,
        @Json(name = "canBeDoneOnEquipments") val canBeDoneOnEquipments: List<Int>?,
        @Json(name = "physicalActivityType") val physicalActivityType: String?,
        @Json(name = "pictureUrl") val pictureUrl: String?,
        @Json(name = "tutorialVideoUrl") val tutorialVideoUrl: String?,
        @Json(name = "videoUrl") val videoUrl: String?,
        @Json(name = "executionStatus") val executionStatus: String?,
        @Json(name = "properties") val properties: List<PropertyModel>?,
        @Json(name = "steps") val steps: List<StepModel>?,

        @Json(name = "move") val move: Int?,
        @Json(name = "calories") val calories: Int?,
        @Json(name = "doneMove") val doneMove: Int?,
        @Json(name = "doneCalories") val doneCalories: Int?,

        @Json(name = "extData") val extData: ExtData?,

        @Json(name = "analytics") val analytics: Analytics?,
    ) {
        /**
         * Placeholder for the exercise analytics; carries no fields.
         */
        class Analytics

        /**
         * Placeholder for the exercise details; carries no fields.
         */
        class ExtData
    }
}
