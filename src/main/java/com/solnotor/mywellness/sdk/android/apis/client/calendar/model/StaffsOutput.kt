package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * Both fields default to null, so an absent field and an explicit null read alike.
 */
@b_2(generateAdapter = true)
public data class StaffsOutput(
  @a_2(name = "totalCount")
  public val totalCount: Int? = null,
  @a_2(name = "items")
  public val items: List<StaffItem>? = null
)
