/*
 * Names the user product to unpause; Moshi's default writer leaves out a null id.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnpausePurchaseBody(
  @Json(name = "userProductId")
  val userProductId: String? = null
)
