/*
 * Holds an optional serial number and owner user id, both null unless set, under the same JSON
 * keys.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AddEquipmentBody(
  @Json(name = "serialNumber")
  public val serialNumber: kotlin.String? = null,
  @Json(name = "ownerUserId")
  public val ownerUserId: kotlin.String? = null,
)
