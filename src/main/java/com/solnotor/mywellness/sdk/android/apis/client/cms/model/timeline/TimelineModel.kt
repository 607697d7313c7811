package com.solnotor.mywellness.sdk.android.apis.client.cms.model.timeline

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * TimelineModel
 *
 * @property title
 * @constructor Build a new TimelineModel Json Model
 */
@b_2(generateAdapter = true)
class TimelineModel(
    @a_2(name = "id") val id: String?,
    @a_2(name = "name") val title: String?,
    @a_2(name = "channelId") val channelId: String?,
    @a_2(name = "speed") val speed: List<String>?,
    @a_2(name = "grade") val grade: List<String>?,
    @a_2(name = "level") val level: List<String>?,
    @a_2(name = "userLevel") val userLevel: List<String>?,
    @a_2(name = "blocks") val blocks: List<Block>?
) {
    /**
     * Block
     *
     * @property title
     * @constructor Build a new Block Json Model
     */
    @b_2(generateAdapter = true)
    class Block(
        @a_2(name = "label") val title: String?,
        @a_2(name = "type") val type: String?,
        @a_2(name = "startTime") val startTime: Int?,
        @a_2(name = "endTime") val endTime: Int?,
        @a_2(name = "steps") val steps: List<Step>?
    ) {
        /**
         * Step
         *
         * @property time
         * @constructor Build a new Step Json Model
         */
        @b_2(generateAdapter = true)
        class Step(
            @a_2(name = "relativeTime") val time: Int?,
            @a_2(name = "settings") val settings: List<Setting>?
        ) {
            /**
             * Setting
             *
             * @constructor Build a new Setting Json Model
             */
            @b_2(generateAdapter = true)
            class Setting(
                @a_2(name = "property") val property: String?,
                @a_2(name = "value") val value: String?
            )
        }
    }
}
