package com.solnotor.mywellness.v2.data.user.local.model.result

import measures.PhysicalPropertyDetail
import java.util.Date

/** One entry of the member's logbook (mapped by toActivity). */
data class Activity(
    val id: String,
    val durationSeconds: Int,
    val distanceMeters: Double,
    val partitionDate: Int,
    val performedOn: Date?,
    val type: Type,
    val name: String,
    val description: String,
    val location: String,
    val imageUrl: String,
    val thumbnailUrl: String,
    val properties: List<PhysicalPropertyDetail>,
    val source: String
) {
    /** The day of the month it was done on (its partition date is yyyyMMdd). */
    val day: Int get() = partitionDate % 100

    enum class Type { GpsRunning, GpsCycling, Workout, Exercise, Lifestyle, HRWorkout, SkillAthleticsClass, Undefined }
}
