/*
 * Describes one workout constraint: whether it is optional, its physical property, constraint
 * type, additional-weight flag and discrete range, all nullable and defaulting to null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Constraints(
  @Json(name = "isOptional")
  val isOptional: Boolean? = null,
  @Json(name = "physicalProperty")
  val physicalProperty: String? = null,
  @Json(name = "constraintType")
  val constraintType: String? = null,
  @Json(name = "additionalWeight")
  val additionalWeight: Boolean? = null,
  @Json(name = "discreteRange")
  val discreteRange: DiscreteRange? = null
)
