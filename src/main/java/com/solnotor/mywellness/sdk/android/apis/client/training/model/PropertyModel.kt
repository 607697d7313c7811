/*
 * A named measured property with its unit, raw value and display values, read with a generated
 * adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * value and displayValue are Floats, so large or precise numbers lose digits.
 * formattedDisplayValue and unitOfMeasureShortString default to null and may be absent.
 */
@JsonClass(generateAdapter = true)
data class PropertyModel(
  @Json(name = "name")
  val name: String?,
  @Json(name = "displayName")
  val displayName: String?,
  @Json(name = "unitOfMeasure")
  val unitOfMeasure: String?,
  @Json(name = "value")
  val value: Float?,
  @Json(name = "displayValue")
  val displayValue: Float?,
  @Json(name = "formattedDisplayValue")
  val formattedDisplayValue: String? = null,
  @Json(name = "unitOfMeasureShortString")
  val unitOfMeasureShortString: String? = null
)
