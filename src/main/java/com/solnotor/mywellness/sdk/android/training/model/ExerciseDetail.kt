/*
 * Holds only an exercise's name, which defaults to null.
 */
package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json

data class ExerciseDetail(
    @Json(name = "name") val name: String? = null
)
