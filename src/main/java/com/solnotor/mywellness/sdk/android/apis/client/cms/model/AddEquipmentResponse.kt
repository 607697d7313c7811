/*
 * Holds the owner user id plus lists of serials and family user ids; the lists are never null and
 * default to empty.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AddEquipmentResponse(
  @Json(name = "ownerUserId")
  public val ownerUserId: kotlin.String? = null,
  @Json(name = "serials")
  public val serials: List<kotlin.String> = emptyList(),
  @Json(name = "familyUserIds")
  public val familyUserIds: List<kotlin.String> = emptyList(),
)
