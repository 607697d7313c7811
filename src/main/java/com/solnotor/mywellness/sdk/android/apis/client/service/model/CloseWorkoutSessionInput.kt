package com.solnotor.mywellness.sdk.android.apis.client.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All properties default to null, so a missing or null JSON key leaves the field null.
 */
@JsonClass(generateAdapter = true)
class CloseWorkoutSessionInput {
    /**
     * Internal id of the workout session
     */
    @Json(name = "idCr")
    var idCr: Int? = null
    
}
