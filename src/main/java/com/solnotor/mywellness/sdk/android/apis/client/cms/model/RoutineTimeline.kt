/*
 * Holds a routine's timeline as read from JSON by Moshi, with every field nullable and defaulting
 * to null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.timeline.TimelineModel.Block.Step
import com.squareup.moshi.JsonClass

/**
 * Moshi code generation pairs this class with the generated RoutineTimelineJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class RoutineTimeline(
		@Json(name = "routineId") val routineId: String? = null,
		@Json(name = "typeKey") val typeKey: String? = null,
		@Json(name = "totalDuration") val totalDuration: Int? = null,
		@Json(name = "steps") val steps: List<Step>? = null
)
