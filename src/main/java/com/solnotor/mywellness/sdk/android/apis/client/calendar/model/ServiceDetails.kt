/*
 * A bookable service as the calendar service's JSON gives it: its names, description, picture,
 * duration and colour, booking and cancellation settings, staff and role ids, owner, linked
 * activity ids, and product groups and SKUs.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter. Every property is nullable with a null default, so a key missing
 * from the response never fails parsing. Callers must read null as unknown, not as false or zero.
 * The nested productGroups and skus are parsed with the adapters of their own item types.
 */
@JsonClass(generateAdapter = true)
data class ServiceDetails(
  @Json(name = "id")
  val id: String? = null,
  @Json(name = "name")
  val name: String? = null,
  @Json(name = "title")
  val title: String? = null,
  @Json(name = "description")
  val description: String? = null,
  @Json(name = "pictureUrl")
  val pictureUrl: String? = null,
  @Json(name = "duration")
  val duration: Int? = null,
  @Json(name = "allRoles")
  val allRoles: Boolean? = null,
  @Json(name = "roleItemIds")
  val roleItemIds: List<String>? = null,
  @Json(name = "maxNumberOfParticipants")
  val maxNumberOfParticipants: Int? = null,
  @Json(name = "canBeBookedByMembers")
  val canBeBookedByMembers: Boolean? = null,
  @Json(name = "bookingInterval")
  val bookingInterval: Int? = null,
  @Json(name = "bookingIntervalIsForStaff")
  val bookingIntervalIsForStaff: Boolean? = null,
  @Json(name = "forAFee")
  val forAFee: Boolean? = null,
  @Json(name = "color")
  val color: String? = null,
  @Json(name = "owner")
  val owner: String? = null,
  @Json(name = "ownerId")
  val ownerId: String? = null,
  @Json(name = "isAvailable")
  val isAvailable: Boolean? = null,
  @Json(name = "isEditable")
  val isEditable: Boolean? = null,
  @Json(name = "cancellationMinutesInAdvance")
  val cancellationMinutesInAdvance: Int? = null,
  @Json(name = "thirdPartiesActivityId")
  val thirdPartiesActivityId: String? = null,
  @Json(name = "thirdPartiesActivityName")
  val thirdPartiesActivityName: String? = null,
  @Json(name = "physicalActivityId")
  val physicalActivityId: String? = null,
  @Json(name = "staffIds")
  val staffIds: List<String>? = null,
  @Json(name = "productGroups")
  val productGroups: List<DisplayProductGroup>? = null,
  @Json(name = "skus")
  val skus: List<DisplaySkuItem>? = null
)
