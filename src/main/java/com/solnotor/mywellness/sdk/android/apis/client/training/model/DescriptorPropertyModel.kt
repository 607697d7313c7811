/*
 * Holds an optional name and an optional unit string, read from JSON keys "name" and "um".
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DescriptorPropertyModel(@Json(name = "name")val name : String?, @Json(name = "um") val um:String?)
