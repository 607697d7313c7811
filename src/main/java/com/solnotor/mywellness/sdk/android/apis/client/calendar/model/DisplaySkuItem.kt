package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property id sku id
 * @property name Name of the sku
 */

@JsonClass(generateAdapter = true)
public data class DisplaySkuItem(

                                 @Json(name = "id")
    public val id: String? = null,
                                 @Json(name = "name")
    public val name: String? = null
)
