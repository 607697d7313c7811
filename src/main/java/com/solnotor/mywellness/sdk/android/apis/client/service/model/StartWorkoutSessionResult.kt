package com.solnotor.mywellness.sdk.android.apis.client.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields stay null when the response omits them.
 */
@JsonClass(generateAdapter = true)
class StartWorkoutSessionResult {
    /**
     * Internal id of the workout session
     */
    @Json(name = "idCr")
    var idCr: Int? = null
    /**
     * Id of the workout, serialized under the "workoutName" key
     */
    @Json(name = "workoutName")
    var workoutId: String? = null
    
}
