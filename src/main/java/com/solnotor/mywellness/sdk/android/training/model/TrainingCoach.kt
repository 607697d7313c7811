/*
 * Coach of a Training, of which only a nullable name is kept.
 */
package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json

data class TrainingCoach(
    @Json(name = "name") val name: String? = null
)
