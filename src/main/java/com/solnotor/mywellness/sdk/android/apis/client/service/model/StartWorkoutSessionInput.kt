package com.solnotor.mywellness.sdk.android.apis.client.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three fields are nullable with null defaults. Unset fields are still passed to the writer in
 * toJson.
 */
@JsonClass(generateAdapter = true)
class StartWorkoutSessionInput {
    /**
     * Workout session id
     */
    @Json(name = "userWorkoutSessionId")
    var userWorkoutSessionId: String? = null
    /**
     * Display name of workout
     */
    @Json(name = "workoutName")
    var workoutName: String? = null
    /**
     * Url of the Workout Picture
     */
    @Json(name = "workoutPictureUrl")
    var workoutPictureUrl: String? = null
    
}
