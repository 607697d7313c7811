/*
 * Mutable room record in which only layout defaults to a new Layout instead of null, so a Room
 * built without arguments already carries a layout object.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Room(
  @Json(name = "id")
  var id: String? = null,
  @Json(name = "name")
  var name: String? = null,
  @Json(name = "layout")
  var layout: Layout? = Layout(),
  @Json(name = "numberOfAvailableStations")
  var numberOfAvailableStations: Int? = null,
  @Json(name = "useLayout")
  var useLayout: Boolean? = null
)
