/*
 * A training target read from JSON; its name, description and picture key may each be absent.
 */
package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json

data class TrainingTarget(
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "imageKey") val imageKey: String? = null
)
