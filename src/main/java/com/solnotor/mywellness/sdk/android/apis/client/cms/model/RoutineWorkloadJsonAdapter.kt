/*
 * Converts RoutineWorkload to and from JSON objects with six known keys. fromJson reads keys in
 * any order and decodes each with one of three delegate adapters built from Moshi at construction.
 * It skips unknown keys and clears one mask bit for each key it sees. The mask chooses between the
 * plain constructor and a reflective default-argument constructor cached in constructorRef. toJson
 * writes the six keys in a fixed order using the same delegates.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class RoutineWorkloadJsonAdapter(moshi: Moshi) : JsonAdapter<RoutineWorkload>() {
	private val options: JsonReader.Options = JsonReader.Options.of("minWrkLoad1", "maxWrkLoad1",
			"minWrkLoad2", "maxWrkLoad2", "videoKey", "videoName")

	/**
	 * One Double adapter serves all four workload bounds, and the boxed type lets a JSON null come
	 * back as null.
	 */
	private val nullableDoubleAdapter: JsonAdapter<Double?> =
			moshi.adapter(Double::class.javaObjectType, emptySet(), "minWrkLoad1")
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "videoKey")
	/**
	 * Decodes videoName as a JSON object whose keys and values are both strings.
	 */
	private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
			moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
					String::class.java), emptySet(), "videoName")

	@Volatile
	private var constructorRef: Constructor<RoutineWorkload>? = null

	override fun fromJson(reader: JsonReader): RoutineWorkload {
		var minWrkLoad1: Double? = null
		var maxWrkLoad1: Double? = null
		var minWrkLoad2: Double? = null
		var maxWrkLoad2: Double? = null
		var videoKey: String? = null
		var videoName: Map<String, String>? = null
		// Bit i is cleared when key i is read, even when its value is null, so six present keys
		// give -64.
		var mask = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					minWrkLoad1 = nullableDoubleAdapter.fromJson(reader)
					mask = mask and 0xfffffffe.toInt()
				}
				1 -> {
					maxWrkLoad1 = nullableDoubleAdapter.fromJson(reader)
					mask = mask and 0xfffffffd.toInt()
				}
				2 -> {
					minWrkLoad2 = nullableDoubleAdapter.fromJson(reader)
					mask = mask and 0xfffffffb.toInt()
				}
				3 -> {
					maxWrkLoad2 = nullableDoubleAdapter.fromJson(reader)
					mask = mask and 0xfffffff7.toInt()
				}
				4 -> {
					videoKey = nullableStringAdapter.fromJson(reader)
					mask = mask and 0xffffffef.toInt()
				}
				5 -> {
					videoName = nullableMapOfStringStringAdapter.fromJson(reader)
					mask = mask and 0xffffffdf.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// skipValue discards the whole value, including any nested object or array.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Example: if only minWrkLoad1 and videoKey appear, bits 0 and 4 are cleared, giving
		// 0xffffffee, so the reflective branch runs.
		return if (mask == 0xffffffc0.toInt() /*-64*/) {
			RoutineWorkload(minWrkLoad1, maxWrkLoad1, minWrkLoad2, maxWrkLoad2, videoKey, videoName)
		} else {
			// The parameter types must match the synthetic constructor: the six field types, an
			// int mask, then the default-constructor marker.
			val localConstructor: Constructor<RoutineWorkload> = this.constructorRef
			?: RoutineWorkload::class.java.getDeclaredConstructor(Double::class.javaObjectType,
					Double::class.javaObjectType, Double::class.javaObjectType,
					Double::class.javaObjectType, String::class.java,
					Map::class.java, Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				this.constructorRef = it
			}
			localConstructor.newInstance(minWrkLoad1, maxWrkLoad1, minWrkLoad2, maxWrkLoad2,
					videoKey, videoName, mask, null)
		}
	}

	override fun toJson(writer: JsonWriter, value_: RoutineWorkload?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Whether a null field and its name appear depends on the writer's serializeNulls setting.
		writer.beginObject()
		writer.name("minWrkLoad1")
		nullableDoubleAdapter.toJson(writer, value_.minWrkLoad1)
		writer.name("maxWrkLoad1")
		nullableDoubleAdapter.toJson(writer, value_.maxWrkLoad1)
		writer.name("minWrkLoad2")
		nullableDoubleAdapter.toJson(writer, value_.minWrkLoad2)
		writer.name("maxWrkLoad2")
		nullableDoubleAdapter.toJson(writer, value_.maxWrkLoad2)
		writer.name("videoKey")
		nullableStringAdapter.toJson(writer, value_.videoKey)
		writer.name("videoName")
		nullableMapOfStringStringAdapter.toJson(writer, value_.videoName)
		writer.endObject()
	}

	override fun toString(): String = buildString(37) {
		append("GeneratedJsonAdapter(").append("RoutineWorkload").append(')')
	}
}
