/*
 * Converts WriteBitsDevice to and from JSON. It uses one Int adapter for both numeric fields and a
 * String adapter for the payload. Reading records which keys appeared and copies only those onto a
 * new instance; writing always passes the three names in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WriteBitsDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<WriteBitsDevice>() {
  /**
   * Indices follow this order: byteOffset 0, bytesLength 1, dataToWrite 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("byteOffset", "bytesLength", "dataToWrite")

  /**
   * This adapter serves both byteOffset and bytesLength.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "byteOffset")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "dataToWrite")

  override fun fromJson(reader: JsonReader): WriteBitsDevice {
    var byteOffset: Int? = null
    var bytesLength: Int? = null
    var dataToWrite: String? = null
    var byteOffset_set = false
    var bytesLength_set = false
    var dataToWrite_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"byteOffset":4,"extra":[1,2],"dataToWrite":null} sets byteOffset to 4, skips
      // "extra" entirely and marks dataToWrite as explicitly null. bytesLength is never marked.
      when (reader.selectName(this.options)) {
          -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }

          0 -> {
        byteOffset = this.nullableIntAdapter.fromJson(reader)
        byteOffset_set = true
      }

          1 -> {
        bytesLength = this.nullableIntAdapter.fromJson(reader)
        bytesLength_set = true
      }

          2 -> {
        dataToWrite = this.nullableStringAdapter.fromJson(reader)
        dataToWrite_set = true
      }
    }
    }
    reader.endObject()
    // Built only after the whole object is read, so a parse error leaves no partial instance.
    val _result = WriteBitsDevice()
    if (byteOffset_set) {
      _result.byteOffset = byteOffset
    }
    if (bytesLength_set) {
      _result.bytesLength = bytesLength
    }
    if (dataToWrite_set) {
      _result.dataToWrite = dataToWrite
    }
    return _result
  }

  override fun toJson(writer: JsonWriter, value: WriteBitsDevice?) {
    // Null is rejected here rather than written; nullSafe() covers that case.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("byteOffset")
    this.nullableIntAdapter.toJson(writer, value.byteOffset)
    writer.name("bytesLength")
    this.nullableIntAdapter.toJson(writer, value.bytesLength)
    writer.name("dataToWrite")
    this.nullableStringAdapter.toJson(writer, value.dataToWrite)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity of 37 is 21 for the prefix, 15 for the class name and 1 for ')'.
    val sb_ = StringBuilder(37)
    sb_.append("GeneratedJsonAdapter(").append("WriteBitsDevice").append(')')
    return sb_.toString()
    }
}
