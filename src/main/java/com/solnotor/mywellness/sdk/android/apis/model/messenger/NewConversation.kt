package com.solnotor.mywellness.sdk.android.apis.model.messenger

import com.squareup.moshi.Json

/** The body of a new group conversation: the channel, the facility, the author's names and the receivers. */
data class NewConversation(
    @Json(name = "channel") val channel: String,
    @Json(name = "facilityId") val facilityId: String,
    @Json(name = "name") val name: String,
    @Json(name = "surname") val surname: String,
    @Json(name = "receiverIds") val receiverIds: List<String>
)
