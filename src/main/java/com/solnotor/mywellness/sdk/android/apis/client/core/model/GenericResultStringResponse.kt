/*
 * Carries an optional message and an optional result string, each mapped from the JSON key of the
 * same name.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
public data class GenericResultStringResponse(
  @Json(
    name = "message"
  )
  public val message: String?,
  @Json(
    name = "result"
  )
  public val result: String?
)
