/*
 * Holds the single unjoined flag of an unjoin reply, which is false when the key is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnJoinResponse(
  /**
   * true if unjoined, false otherwise
   */
  @Json(name = "unjoined") val unjoined: Boolean = false
)
