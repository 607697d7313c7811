package com.solnotor.mywellness.sdk.android.apis.client.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is optional. An absent or explicit null key leaves it null, so callers must handle
 * null rather than assume zero or false.
 */
@JsonClass(generateAdapter = true)
class CloseWorkoutSessionResult {
    /**
     * True if the workout session has been successfully closed
     */
    @Json(name = "closed")
    var closed: Boolean? = null
    /**
     * Workout efficacy
     */
    @Json(name = "workoutEfficacy")
    var workoutEfficacy: Int? = null
    /**
     * Workout total move
     */
    @Json(name = "totalMove")
    var totalMove: Int? = null
    /**
     * Workout total calories
     */
    @Json(name = "totalCalories")
    var totalCalories: Int? = null
    /**
     * Workout total exercise
     */
    @Json(name = "totalDoneExe")
    var totalDoneExe: Int? = null
    /**
     * Partition date
     */
    @Json(name = "partitionDate")
    var partitionDate: Int? = null
    
}
