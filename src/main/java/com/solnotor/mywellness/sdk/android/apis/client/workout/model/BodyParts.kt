/*
 * Holds one body part entry with its score and end-user name, each optional and null when absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BodyParts(
  @Json(name = "score")
  val score: Int? = null,
  @Json(name = "bodyPart")
  val bodyPart: String? = null,
  @Json(name = "endUserBodyPartName")
  val endUserBodyPartName: String? = null
)
