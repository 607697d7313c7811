package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.Json

/**
 * Whether a class's physical activity needs the user's FTP; read through the Kotlin reflection
 * factory, as no generated adapter exists for it.
 */
data class FtpRequired(
  @Json(name = "required")
  val required: Boolean?
)
