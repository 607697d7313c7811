package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Definition of MergeUser Model
 *
 * @property facilityUserId Facility user id
 * @property mergeMe Merge flag
 */
@JsonClass(
  generateAdapter = true
)
/**
 * Neither field has a default. A payload without mergeMe fails to parse instead of becoming false.
 */
public data class MergeUser(
  @Json(
    name = "facilityUserId"
  )
  public val facilityUserId: String,
  @Json(
    name = "mergeMe"
  )
  public val mergeMe: Boolean
)
