package com.solnotor.mywellness.sdk.android.apis.client.training.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * The constructor needs a non-null exercise, which has no default. Every nested Exercise field is
 * nullable.
 */
@b_2(generateAdapter = true)
class UserProgramAnalyticsModel(
    @a_2(name = "exercise") val exercise: Exercise,
) {
    /**
     * Every field is nullable with no default, so an absent key must be passed as null explicitly.
     * extData and analytics map to classes that hold no fields.
     */
    @b_2(generateAdapter = true)
    class Exercise(
        @a_2(name = "name") val name: String?,
        @a_2(name = "equipmentCode") val equipmentCode: Int?,
        @a_2(name = "equipmentName") val equipmentName: String?,
        @a_2(name = "equipmentPictureUrl") val equipmentPictureUrl: String?,
        @a_2(name = "targets") val targets: List<String>?,
        @a_2(name = "position") val position: Int?,
        @a_2(name = "physicalActivityId") val physicalActivityId: String?,
        @a_2(name = "canBeDoneOnEquipments") val canBeDoneOnEquipments: List<Int>?,
        @a_2(name = "physicalActivityType") val physicalActivityType: String?,
        @a_2(name = "pictureUrl") val pictureUrl: String?,
        @a_2(name = "tutorialVideoUrl") val tutorialVideoUrl: String?,
        @a_2(name = "videoUrl") val videoUrl: String?,
        @a_2(name = "executionStatus") val executionStatus: String?,
        @a_2(name = "properties") val properties: List<PropertyModel>?,
        @a_2(name = "steps") val steps: List<StepModel>?,

        @a_2(name = "move") val move: Int?,
        @a_2(name = "calories") val calories: Int?,
        @a_2(name = "doneMove") val doneMove: Int?,
        @a_2(name = "doneCalories") val doneCalories: Int?,

        @a_2(name = "extData") val extData: ExtData?,

        @a_2(name = "analytics") val analytics: Analytics?,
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
