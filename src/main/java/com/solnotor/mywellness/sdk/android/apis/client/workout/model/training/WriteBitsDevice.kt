/*
 * Holds a byte offset, a byte length and a string payload, all nullable and null until assigned.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WriteBitsDevice {
    @Json(name = "byteOffset")
    var byteOffset: Int? = null

    @Json(name = "bytesLength")
    var bytesLength: Int? = null

    @Json(name = "dataToWrite")
    var dataToWrite: String? = null
}
