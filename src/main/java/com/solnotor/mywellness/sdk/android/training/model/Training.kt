/*
 * Moshi model of a training, whose small nested wrappers mirror nested JSON objects. Only
 * validityPeriod and workoutSessions are non-null: they default to an empty ValidityPeriod and an
 * empty list, so callers can read validityPeriod.validityDescription without first checking the
 * period. Every other property, including coach, location, participants, level, target and
 * description, is nullable and needs its own null check.
 */
package com.solnotor.mywellness.sdk.android.training.model

import com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes
import com.squareup.moshi.Json

/**
 * A training (program details or a scheduled training row).
 */
data class Training(
    @Json(name = "name") val name: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "pictureUrl") val pictureUrl: String? = null,
    @Json(name = "time") val time: String? = null,
    @Json(name = "coach") val coach: TrainingCoach? = null,
    @Json(name = "location") val location: TrainingLocation? = null,
    @Json(name = "participants") val participants: List<TrainingParticipant>? = null,
    @Json(name = "validityPeriod") val validityPeriod: ValidityPeriod = ValidityPeriod(),
    @Json(name = "level") val level: Level? = null,
    @Json(name = "info") val info: String? = null,
    @Json(name = "target") val target: Target? = null,
    @Json(name = "description") val description: Description? = null,
    @Json(name = "instructions") val instructions: String? = null,
    @Json(name = "createdBy") val createdBy: String? = null,
    @Json(name = "workoutSessions") val workoutSessions: List<TrainingProgramWorkout> = emptyList(),
    @Json(name = "lifestyleTip") val lifestyleTip: String? = null,
    @Json(name = "nutritionalTip") val nutritionalTip: String? = null
) {
    /**
     * Maps the JSON object under validityPeriod; the default instance holds a null
     * validityDescription.
     */
    data class ValidityPeriod(@Json(name = "validityDescription") val validityDescription: String? = null)

    /**
     * Pairs the level's free-text description with its ExpertiseLevelTypes value; either can be
     * null on its own.
     */
    data class Level(
        @Json(name = "description") val description: String? = null,
        @Json(name = "type") val type: ExpertiseLevelTypes? = null
    )

    /**
     * Maps the JSON object under target, of which only name is read.
     */
    data class Target(@Json(name = "name") val name: String? = null)

    /**
     * Maps the description object; the text sits one level down, so reading it takes two null
     * checks.
     */
    data class Description(@Json(name = "text") val text: String? = null)
}
