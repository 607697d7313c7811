package com.solnotor.mywellness.sdk.android.apis.client.cms.model.timeline

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * TimelineModel
 *
 * @property title
 * @constructor Build a new TimelineModel Json Model
 */
@JsonClass(generateAdapter = true)
class TimelineModel(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val title: String?,
    @Json(name = "channelId") val channelId: String?,
    @Json(name = "speed") val speed: List<String>?,
    @Json(name = "grade") val grade: List<String>?,
    @Json(name = "level") val level: List<String>?,
    @Json(name = "userLevel") val userLevel: List<String>?,
    @Json(name = "blocks") val blocks: List<Block>?
) {
    /**
     * Block
     *
     * @property title
     * @constructor Build a new Block Json Model
     */
    @JsonClass(generateAdapter = true)
    class Block(
        @Json(name = "label") val title: String?,
        @Json(name = "type") val type: String?,
        @Json(name = "startTime") val startTime: Int?,
        @Json(name = "endTime") val endTime: Int?,
        @Json(name = "steps") val steps: List<Step>?
    ) {
        /**
         * Step
         *
         * @property time
         * @constructor Build a new Step Json Model
         */
        @JsonClass(generateAdapter = true)
        class Step(
            @Json(name = "relativeTime") val time: Int?,
            @Json(name = "settings") val settings: List<Setting>?
        ) {
            /**
             * Setting
             *
             * @constructor Build a new Setting Json Model
             */
            @JsonClass(generateAdapter = true)
            class Setting(
                @Json(name = "property") val property: String?,
                @Json(name = "value") val value: String?
            )
        }
    }
}
