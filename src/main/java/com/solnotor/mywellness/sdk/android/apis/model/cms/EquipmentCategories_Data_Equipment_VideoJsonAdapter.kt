/*
 * Reads a Video from any JSON object by skipping every name and value, then builds a Video with
 * its no-argument constructor. The empty options list makes selectName return -1 for each name.
 * Writing always emits an empty object, so any properties on the value are never serialized.
 */
package com.solnotor.mywellness.sdk.android.apis.model.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EquipmentCategories_Data_Equipment_VideoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EquipmentCategories.Data.Equipment.Video>() {
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("EquipmentCategories.Data.Equipment.Video")
      append(')')
  }

  override fun fromJson(reader: JsonReader): EquipmentCategories.Data.Equipment.Video {
    reader.beginObject()
    while (reader.hasNext()) {
        // With no options registered, every name lands here.
        if (reader.selectName(options) == -1) {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
    }
    reader.endObject()
    return EquipmentCategories.Data.Equipment.Video()
  }

  override fun toJson(writer: JsonWriter, value: EquipmentCategories.Data.Equipment.Video?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
