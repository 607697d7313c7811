package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * partitionDate must fit in an Int or parsing fails.
 */
@b_2(generateAdapter = true)
data class Details(
  @a_2(name = "activityDate")
  val activityDate: String?,
  @a_2(name = "calendarEventId")
  val calendarEventId: String?,
  @a_2(name = "partitionDate")
  val partitionDate: Int?
)
