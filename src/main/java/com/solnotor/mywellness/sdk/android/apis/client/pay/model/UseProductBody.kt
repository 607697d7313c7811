/*
 * Holds six optional properties, each defaulting to null and marked for Moshi adapter generation.
 * activityId and itemId travel under the JSON keys entityId and entityItemId.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UseProductBody(
    @Json(name = "executionMode")
    val executionMode: ExecutionMode? = null,
    @Json(name = "entityId")
    val activityId: String? = null,
    @Json(name = "entityItemId")
    val itemId: String? = null,
    @Json(name = "availabilityExtendedAfterUsage")
    val availabilityExtendedAfterUsage: Boolean? = null,
    @Json(name = "canBeRevertedAfterUsage")
    val canBeRevertedAfterUsage: Boolean? = null,
    @Json(name = "calendarEventName")
    val calendarEventName: String? = null
)
