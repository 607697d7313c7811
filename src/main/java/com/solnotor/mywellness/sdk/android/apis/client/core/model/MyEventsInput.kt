package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Event input
 *
 * @property facilityId Facility ID
 * @property fromDate Start date
 */
@JsonClass(
  generateAdapter = true
)
/**
 * Both fields are nullable with no defaults, so callers must pass null explicitly for an absent
 * value.
 */
public data class MyEventsInput(
  @Json(
    name = "facilityId"
  )
  public val facilityId: String?,
  @Json(
    name = "fromDate"
  )
  public val fromDate: String?
) {
  /**
   * An empty companion lets extension functions be declared on MyEventsInput.Companion.
   */
  public companion object
}
