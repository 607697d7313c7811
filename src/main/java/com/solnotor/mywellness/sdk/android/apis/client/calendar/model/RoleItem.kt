/*
 * Role record holding an id, a name, an assignability flag and permission strings; every property
 * is nullable and defaults to null, so any subset of keys deserializes.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoleItem(
  /** Id **/
  @Json(name = "roleId")
  val roleId: String? = null,
  /** Name **/
  @Json(name = "name")
  val name: String? = null,
  @Json(name = "isAssignable")
  val isAssignable: Boolean? = null,
  @Json(name = "permissions")
  val permissions: List<String>? = null
)
