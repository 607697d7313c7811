/*
 * Wraps the prepared checkout under result; result is null when the key is missing.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutPrepareResponse(
  @Json(name = "result")
  val result: CheckoutPrepare? = null
)
