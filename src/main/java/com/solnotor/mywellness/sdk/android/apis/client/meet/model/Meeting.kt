package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.Json

/**
 * A meeting read from the meet service; callers key meetings by [getId].
 */
class Meeting(
    @Json(name = "id") private val id: String = ""
) {
    fun getId(): String = id
}
