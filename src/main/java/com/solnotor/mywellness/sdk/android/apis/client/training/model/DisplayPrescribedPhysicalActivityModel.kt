/*
 * Holds an optional target string plus optional lists under "properties" and "steps", both lists
 * typed as PropertyModel.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DisplayPrescribedPhysicalActivityModel(@Json(name="target") val target: String?,
                                                        @Json(name="properties") val properties: List<PropertyModel>?,
                                                        @Json(name="steps") val steps: List<PropertyModel>?)
