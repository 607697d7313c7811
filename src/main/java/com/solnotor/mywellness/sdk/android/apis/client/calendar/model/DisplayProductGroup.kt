package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Product group to display.
 *
 * @property key Product group ID
 * @property name Product group NAME.
 */

@JsonClass(generateAdapter = true)
public data class DisplayProductGroup(

                                      @Json(name = "key")
    public val key: String? = null,
                                      @Json(name = "name")
    public val name: String? = null
)
