/*
 * Carries one step group in JSON form: library id, name, picture URL and video URL as strings, and
 * position, rounds, stepStart and stepEnd as nullable integers. Every field starts null, so a key
 * absent from the JSON leaves it null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PhysicalActivityStepGroup {

    @Json(name = "libraryId")
    var libraryId: String? = null

    @Json(name = "name")
    var name: String? = null

    @Json(name = "pictureUrl")
    var pictureUrl: String? = null

    @Json(name = "position")
    var position: Int? = null

    @Json(name = "rounds")
    var rounds: Int? = null

    @Json(name = "stepEnd")
    var stepEnd: Int? = null

    @Json(name = "stepStart")
    var stepStart: Int? = null

    @Json(name = "videoUrl")
    var videoUrl: String? = null
}
