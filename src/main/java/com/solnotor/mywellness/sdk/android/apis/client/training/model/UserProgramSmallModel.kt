/*
 * Declares the JSON shape of a training program summary: a wrapper holding one non-null details
 * object, whose fields are nullable strings and ints plus five small nested classes for weekly
 * targets, rotation mode, expertise level and goals. @JsonClass(generateAdapter = true) marks each
 * class for a Moshi-generated adapter, and each @Json pins the JSON key. The wrapper's adapter
 * appears below.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The single constructor parameter is non-nullable, which is why its adapter fails when
 * "userTrainingProgramDetails" is missing or null.
 */
@JsonClass(generateAdapter = true)
class UserProgramSmallModel(
    @Json(name = "userTrainingProgramDetails")
    val userTrainingProgramDetails: UserTrainingProgramDetails
) {
    /**
     * Dates such as assignedOn and lastUpdateDate, and workoutDuration, are kept as raw strings;
     * nothing here parses them.
     */
    @JsonClass(generateAdapter = true)
    class UserTrainingProgramDetails(
        @Json(name = "id")
        val id: String?,

        @Json(name = "name")
        val name: String?,

        @Json(name = "userMeasurementSystemType")
        val userMeasurementSystemType: String?,

        @Json(name = "libraryTrainingProgramId")
        val libraryTrainingProgramId: String?,

        @Json(name = "assignedOn")
        val assignedOn: String?,

        @Json(name = "lastUpdateDate")
        val lastUpdateDate: String?,

        @Json(name = "lastUpdateBy")
        val lastUpdateBy: String?,

        @Json(name = "assignedByFacilityId")
        val assignedByFacilityId: String?,

        @Json(name = "description")
        val description: String?,

        @Json(name = "pictureUrl")
        val pictureUrl: String?,

        @Json(name = "planAuthor")
        val planAuthor: String?,

        @Json(name = "editMode")
        val editMode: String?,

        @Json(name = "assignedFrom")
        val assignedFrom: String?,

        @Json(name = "workoutDuration")
        val workoutDuration: String?,

        @Json(name = "targetWorkouts")
        val targetWorkouts: Int?,

        @Json(name = "targetWorkoutPerWeek")
        val targetWorkoutPerWeek: TargetWorkoutPerWeek?,

        @Json(name = "workoutRotationMode")
        val workoutRotationMode: WorkoutRotationMode?,

        @Json(name = "expertiseLevel")
        val expertiseLevel: ExpertiseLevel?,

        @Json(name = "mainGoal")
        val mainGoal: MainGoal?,

        @Json(name = "specificGoal")
        val specificGoal: SpecificGoal?,

        @Json(name = "workoutSessionsSize")
        val workoutSessionsSize: Int?
    ) {
        // The minimum and maximum are independent nullable ints; nothing here checks that the
        // minimum is not above the maximum.
        @JsonClass(generateAdapter = true)
        class TargetWorkoutPerWeek(
            @Json(name = "minTargetWorkoutPerWeek")
            val minTargetWorkoutPerWeek: Int?,

            @Json(name = "maxTargetWorkoutPerWeek")
            val maxTargetWorkoutPerWeek: Int?
        )

        // Pairs a type string with a name string; both may be null.
        @JsonClass(generateAdapter = true)
        class WorkoutRotationMode(
            @Json(name = "workoutRotationModeType")
            val workoutRotationModeType: String?,

            @Json(name = "name")
            val name: String?
        )

        // Wraps a single nullable type string.
        @JsonClass(generateAdapter = true)
        class ExpertiseLevel(
            @Json(name = "expertiseLevelType")
            val expertiseLevelType: String?
        )

        // Pairs a goal type string with a name string; both may be null.
        @JsonClass(generateAdapter = true)
        class MainGoal(
            @Json(name = "mainGoalType")
            val mainGoalType: String?,

            @Json(name = "name")
            val name: String?
        )

        // Same shape as MainGoal, with its own JSON key for the type.
        @JsonClass(generateAdapter = true)
        class SpecificGoal(
            @Json(name = "specificGoalType")
            val specificGoalType: String?,

            @Json(name = "name")
            val name: String?
        )
    }
}
