/*
 * Converts RoutineTimeline to and from JSON objects keyed routineId, typeKey, totalDuration and
 * steps. fromJson accepts keys in any order and hands each value to a delegate adapter built from
 * Moshi at construction. It marks the keys it has seen in a bit mask, and the mask picks either
 * the plain constructor or a cached reflective default-argument constructor. toJson writes all
 * four keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.timeline.TimelineModel.Block.Step
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class RoutineTimelineJsonAdapter(moshi: Moshi) : JsonAdapter<RoutineTimeline>() {
	/**
	 * The index in this list is what selectName returns, so the when branches 0 to 3 must keep
	 * this order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("routineId", "typeKey",
			"totalDuration", "steps")

	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "routineId")
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "totalDuration")
	private val nullableListOfStepAdapter: JsonAdapter<List<Step>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, Step::class.java), emptySet(),
					"steps")

	/**
	 * Filled on first use by fromJson; volatile so other threads see the cached reflective lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<RoutineTimeline>? = null

	override fun fromJson(reader: JsonReader): RoutineTimeline {
		var routineId: String? = null
		var typeKey: String? = null
		var totalDuration: Int? = null
		var steps: List<Step>? = null
		// Starts with all bits set, and reading key i clears bit i, even when its value is JSON
		// null. Example: if only routineId and steps appear, the mask ends as 0xfffffff6, which is
		// not -16.
		var mask = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					routineId = nullableStringAdapter.fromJson(reader)
					mask = mask and 0xfffffffe.toInt()
				}
				1 -> {
					typeKey = nullableStringAdapter.fromJson(reader)
					mask = mask and 0xfffffffd.toInt()
				}
				2 -> {
					totalDuration = nullableIntAdapter.fromJson(reader)
					mask = mask and 0xfffffffb.toInt()
				}
				3 -> {
					steps = nullableListOfStepAdapter.fromJson(reader)
					mask = mask and 0xfffffff7.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -16 means bits 0 to 3 are all clear, that is, every key was present.
		return if (mask == 0xfffffff0.toInt() /*-16*/) {
			RoutineTimeline(routineId, typeKey, totalDuration, steps)
		} else {
			val localConstructor: Constructor<RoutineTimeline> = this.constructorRef
			?: RoutineTimeline::class.java.getDeclaredConstructor(String::class.java,
					String::class.java, Int::class.javaObjectType, List::class.java,
					Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				this.constructorRef = it
			}
			// A set bit tells the synthetic constructor to use that parameter's default, and the
			// trailing null fills the marker parameter.
			localConstructor.newInstance(routineId, typeKey, totalDuration, steps, mask, null)
		}
	}

	override fun toJson(writer: JsonWriter, value_: RoutineTimeline?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("routineId")
		nullableStringAdapter.toJson(writer, value_.routineId)
		writer.name("typeKey")
		nullableStringAdapter.toJson(writer, value_.typeKey)
		writer.name("totalDuration")
		nullableIntAdapter.toJson(writer, value_.totalDuration)
		writer.name("steps")
		nullableListOfStepAdapter.toJson(writer, value_.steps)
		writer.endObject()
	}

	override fun toString(): String = buildString(37) {
		append("GeneratedJsonAdapter(").append("RoutineTimeline").append(')')
	}
}
