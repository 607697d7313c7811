/*
 * Holds a routine's workload ranges, video key and video names map as read from JSON; every field
 * is nullable and defaults to null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutineWorkload(
		@Json(name = "minWrkLoad1") val minWrkLoad1: Double? = null,
		@Json(name = "maxWrkLoad1") val maxWrkLoad1: Double? = null,
		@Json(name = "minWrkLoad2") val minWrkLoad2: Double? = null,
		@Json(name = "maxWrkLoad2") val maxWrkLoad2: Double? = null,
		@Json(name = "videoKey") val videoKey: String? = null,
		@Json(name = "videoName") val videoName: Map<String, String>? = null
)
