/*
 * Holds nine optional values, each defaulting to null, that Moshi serializes under the JSON keys
 * given in the @Json annotations.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use the PurchasableProductsInputJsonAdapter class instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
public data class PurchasableProductsInput(
  @Json(name = "currency")
  public val currency: String? = null,
  @Json(name = "from")
  public val from: Int? = null,
  @Json(name = "groupsIds")
  public val groupsIds: List<GroupsId>? = null,
  @Json(name = "limit")
  public val limit: Int? = null,
  @Json(name = "name")
  public val name: String? = null,
  @Json(name = "sortDirection")
  public val sortDirection: String? = null,
  @Json(name = "sortField")
  public val sortField: String? = null,
  @Json(name = "status")
  public val status: String? = null,
  @Json(name = "to")
  public val to: Int? = null
)
