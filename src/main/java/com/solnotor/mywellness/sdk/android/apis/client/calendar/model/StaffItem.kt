/*
 * A facility's staff member as the calendar service's JSON gives it: ids and account flags, names
 * and contact, profile texts and pictures, skills, roles and permissions, and creation and update
 * dates.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi generates the adapter. Every key is optional, and a missing or null one leaves null. Moshi
 * has no built-in Date adapter, so the Moshi that reads this needs one registered for
 * lastUpdateDate and createdOn. dateOfBirth stays a plain string. The roles and
 * extendedPermissions lists are parsed with the adapters of their item types.
 */
@JsonClass(generateAdapter = true)
data class StaffItem(
  @Json(name = "id")
  val id: String? = null,
  @Json(name = "facilityId")
  val facilityId: String? = null,
  @Json(name = "userId")
  val userId: String? = null,
  @Json(name = "firstName")
  val firstName: String? = null,
  @Json(name = "lastName")
  val lastName: String? = null,
  @Json(name = "email")
  val email: String? = null,
  @Json(name = "description")
  val description: String? = null,
  @Json(name = "culture")
  val culture: String? = null,
  @Json(name = "dateOfBirth")
  val dateOfBirth: String? = null,
  @Json(name = "pictureUrl")
  val pictureUrl: String? = null,
  @Json(name = "thumbPictureUrl")
  val thumbPictureUrl: String? = null,
  @Json(name = "isNew")
  val isNew: Boolean? = null,
  @Json(name = "enable")
  val enable: Boolean? = null,
  @Json(name = "displayFullName")
  val displayFullName: String? = null,
  @Json(name = "skills")
  val skills: List<String>? = null,
  @Json(name = "roles")
  val roles: List<RoleItem>? = null,
  @Json(name = "extendedPermissions")
  val extendedPermissions: List<ExtendedPermissionItem>? = null,
  @Json(name = "isServiceAccount")
  val isServiceAccount: Boolean? = null,
  @Json(name = "lastUpdateDate")
  val lastUpdateDate: Date? = null,
  @Json(name = "accountEnable")
  val accountEnable: Boolean? = null,
  @Json(name = "facilityUrl")
  val facilityUrl: String? = null,
  @Json(name = "sfdcContactId")
  val sfdcContactId: String? = null,
  @Json(name = "createdOn")
  val createdOn: Date? = null,
  @Json(name = "hasPublicProfile")
  val hasPublicProfile: Boolean? = null,
  @Json(name = "expertises")
  val expertises: List<String>? = null,
  @Json(name = "imageGallery")
  val imageGallery: List<String>? = null,
  @Json(name = "mainPicture")
  val mainPicture: String? = null,
  @Json(name = "payOff")
  val payOff: String? = null,
  @Json(name = "externalId")
  val externalId: String? = null,
  @Json(name = "city")
  val city: String? = null,
  @Json(name = "address")
  val address: String? = null
)
