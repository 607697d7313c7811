package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * All five properties are nullable with null defaults, and the adapter's mask bits follow this
 * parameter order.
 */
@b_2(generateAdapter = true)
data class Constraints(
  @a_2(name = "isOptional")
  val isOptional: Boolean? = null,
  @a_2(name = "physicalProperty")
  val physicalProperty: String? = null,
  @a_2(name = "constraintType")
  val constraintType: String? = null,
  @a_2(name = "additionalWeight")
  val additionalWeight: Boolean? = null,
  @a_2(name = "discreteRange")
  val discreteRange: DiscreteRange? = null
)
