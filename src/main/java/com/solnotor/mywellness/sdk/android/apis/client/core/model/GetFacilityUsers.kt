package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Get a list of Facility Users
 *
 * @property mobilePhoneNumber Mobile phone number
 */
@JsonClass(
  generateAdapter = true
)
/**
 * mobilePhoneNumber is non-null, so parsing fails if it is absent or null.
 */
public data class GetFacilityUsers(
  @Json(
    name = "mobilePhoneNumber"
  )
  public val mobilePhoneNumber: String
)
