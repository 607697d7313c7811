package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property rows number of rows
 * @property cols number of columns
 * @property places list of places
 * @property version layout version
 */

@JsonClass(generateAdapter = true)
public data class Layout(

                          @Json(name = "rows")
    public var rows: Int? = null,
                          @Json(name = "cols")
    public var cols: Int? = null,
                          @Json(name = "places")
    public var places: kotlin.collections.List<Places> = emptyList(),
                          @Json(name = "version")
    public var version: Int? = null
)
