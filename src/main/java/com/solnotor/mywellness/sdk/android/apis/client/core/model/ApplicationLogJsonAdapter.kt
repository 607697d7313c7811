/*
 * Maps ApplicationLog to and from a five-key JSON object. fromJson reads the keys in any order
 * into locals, using the index from options to pick one of two shared delegate adapters, and
 * builds the object once the object ends. Unknown keys are discarded. No key is required, so any
 * absent one stays null. toJson writes all five keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApplicationLogJsonAdapter(moshi: Moshi) : JsonAdapter<ApplicationLog>() {
    /**
     * These names give indexes 0 to 4, which the when branches below rely on. Adding or reordering
     * a name means updating those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "logLevel", "facilityId", "deviceData", "eventData")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    /**
     * Types.newParameterizedType describes Map<String, String>, so Moshi returns a map adapter
     * that expects string keys and string values. The same adapter is used for both deviceData and
     * eventData.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "deviceData")
    override fun fromJson(reader: JsonReader): ApplicationLog {
        reader.beginObject()
        var message: String? = null
        var logLevel: String? = null
        var facilityId: String? = null
        var deviceData: Map<String, String>? = null
        var eventData: Map<String, String>? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, because each
            // branch simply assigns.
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    logLevel = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    facilityId = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    deviceData = nullableMapOfStringStringAdapter.fromJson(reader)
                }
                4 -> {
                    eventData = nullableMapOfStringStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"message":"x","extra":1} skips "extra" and gives ApplicationLog("x", null,
        // null, null, null).
        return ApplicationLog(
                message,
                logLevel,
                facilityId,
                deviceData,
                eventData
        )
    }

    /**
     * A null object throws here. Only a nullSafe wrapper can write null.
     */
    override fun toJson(writer: JsonWriter, value_: ApplicationLog?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("logLevel")
        nullableStringAdapter.toJson(writer, value_.logLevel)
        writer.name("facilityId")
        nullableStringAdapter.toJson(writer, value_.facilityId)
        // Each key is written even when its value is null, so the output always has the same five
        // names.
        writer.name("deviceData")
        nullableMapOfStringStringAdapter.toJson(writer, value_.deviceData)
        writer.name("eventData")
        nullableMapOfStringStringAdapter.toJson(writer, value_.eventData)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 + 14 + 1 = 36 characters, which is exactly the capacity.
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("ApplicationLog").append(')')
        return sb.toString()
    }
}
