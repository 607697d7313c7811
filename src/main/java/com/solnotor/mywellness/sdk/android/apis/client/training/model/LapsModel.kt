/*
 * One lap's distance and time beside totalTime and totalDistance, read with a generated adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All five are nullable Ints: a missing key reads as null and a fractional number fails.
 */
@JsonClass(generateAdapter = true)
data class LapsModel(
  @Json(name = "n")
  val n: Int?,
  @Json(name = "totalTime")
  val totalTime: Int?,
  @Json(name = "totalDistance")
  val totalDistance: Int?,
  @Json(name = "lapDistance")
  val lapDistance: Int?,
  @Json(name = "lapTime")
  val lapTime: Int?
)
