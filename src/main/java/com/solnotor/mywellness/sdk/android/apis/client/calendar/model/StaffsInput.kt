package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * An absent facilityId and an explicit null both end up null, because the default is null.
 */
@b_2(generateAdapter = true)
public data class StaffsInput(
  @a_2(name = "facilityId")
  public val facilityId: String? = null
)
