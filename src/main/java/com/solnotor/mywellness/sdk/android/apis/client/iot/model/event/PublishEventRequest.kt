/*
 * Wraps several PublishEvent items under one events key for a single publish call.
 */
package com.solnotor.mywellness.sdk.android.apis.client.iot.model.event

import com.squareup.moshi.Json

data class PublishEventRequest(
    @Json(name = "events") val events: List<PublishEvent>
)
