package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * The properties are mutable. layout defaults to a new Layout, and the rest default to null.
 */
@b_2(generateAdapter = true)
data class Room(
  @a_2(name = "id")
  var id: String? = null,
  @a_2(name = "name")
  var name: String? = null,
  @a_2(name = "layout")
  var layout: Layout? = Layout(),
  @a_2(name = "numberOfAvailableStations")
  var numberOfAvailableStations: Int? = null,
  @a_2(name = "useLayout")
  var useLayout: Boolean? = null
)
