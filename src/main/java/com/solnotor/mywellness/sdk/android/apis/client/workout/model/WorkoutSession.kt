package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.Json

/**
 * A workout session; the program details list them by id and name.
 */
class WorkoutSession(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null
)
