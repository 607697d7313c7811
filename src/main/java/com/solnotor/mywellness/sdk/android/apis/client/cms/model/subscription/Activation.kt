/*
 * Carries one order id for an activation; the generated adapter rejects a missing or null value.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Activation(
  @Json(name = "orderId")
  val orderId: String
)
