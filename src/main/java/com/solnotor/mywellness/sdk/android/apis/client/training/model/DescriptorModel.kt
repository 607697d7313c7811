/*
 * Holds an optional integer under JSON key "i" and an optional nested DescriptorPropertyModel
 * under key "pr".
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DescriptorModel(@Json(name = "i") val i: Int?,
                                  @Json(name ="pr") val property : DescriptorPropertyModel?)
