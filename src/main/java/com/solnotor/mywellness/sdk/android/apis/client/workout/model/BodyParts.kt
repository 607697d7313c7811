package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * Every property defaults to null, so an empty JSON object yields BodyParts().
 */
@b_2(generateAdapter = true)
data class BodyParts(
  @a_2(name = "score")
  val score: Int? = null,
  @a_2(name = "bodyPart")
  val bodyPart: String? = null,
  @a_2(name = "endUserBodyPartName")
  val endUserBodyPartName: String? = null
)
