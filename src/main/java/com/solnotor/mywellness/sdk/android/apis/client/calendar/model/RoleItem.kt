package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * Every property defaults to null, so any key may be missing.
 */
@b_2(generateAdapter = true)
data class RoleItem(
  /** Id **/
  @a_2(name = "roleId")
  val roleId: String? = null,
  /** Name **/
  @a_2(name = "name")
  val name: String? = null,
  @a_2(name = "isAssignable")
  val isAssignable: Boolean? = null,
  @a_2(name = "permissions")
  val permissions: List<String>? = null
)
