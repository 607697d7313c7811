/*
 * Converts QrCodeLiveResponse to and from JSON with eight keys, seven strings and the integer
 * device, using two adapters fetched once from Moshi. fromJson fills a local for each key it
 * recognises and builds the object with the primary constructor, so missing keys simply stay null.
 * No bitmask or reflection is needed because no property here declares a default. toJson writes
 * every key in the same fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class QrCodeLiveResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QrCodeLiveResponse>() {
    /**
     * The index selectName returns follows this order and must match the when branches below;
     * inserting a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("facilityId", "facility", "room",
            "domain", "device", "ip", "platform", "swVersion")

      /**
       * One adapter serves all seven string fields.
       */
      private val nullableStringAdapter: JsonAdapter<String?> =
          moshi.adapter(String::class.java, emptySet(), "facilityId")
      private val nullableIntAdapter: JsonAdapter<Int?> =
          moshi.adapter(Int::class.javaObjectType, emptySet(), "device")

  /**
   * 40 is the exact length: 21 for the prefix, 18 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("QrCodeLiveResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): QrCodeLiveResponse {
    var facilityId: String? = null
    var facility: String? = null
    var room: String? = null
    var domain: String? = null
    var device: Int? = null
    var ip: String? = null
    var platform: String? = null
    var swVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for keys not listed, which are skipped together with their value; a repeated
      // key keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          facilityId = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          facility = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          room = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          domain = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          device = nullableIntAdapter.fromJson(reader)
        }
        5 -> {
          ip = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          platform = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          swVersion = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return QrCodeLiveResponse(
        facilityId = facilityId,
        facility = facility,
        room = room,
        domain = domain,
        device = device,
        ip = ip,
        platform = platform,
        swVersion = swVersion
    )
  }

  /**
   * A null model throws here; wrap the adapter with nullSafe to write a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: QrCodeLiveResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("facilityId")
    nullableStringAdapter.toJson(writer, value_.facilityId)
    writer.name("facility")
    nullableStringAdapter.toJson(writer, value_.facility)
    writer.name("room")
    nullableStringAdapter.toJson(writer, value_.room)
    writer.name("domain")
    nullableStringAdapter.toJson(writer, value_.domain)
    writer.name("device")
    nullableIntAdapter.toJson(writer, value_.device)
    writer.name("ip")
    nullableStringAdapter.toJson(writer, value_.ip)
    writer.name("platform")
    nullableStringAdapter.toJson(writer, value_.platform)
    writer.name("swVersion")
    nullableStringAdapter.toJson(writer, value_.swVersion)
    writer.endObject()
  }
}
