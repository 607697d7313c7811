/*
 * Converts SavePerformedPhysicalActivityResult to and from JSON with Moshi. The per-type adapters
 * are looked up once, in the constructor, and shared by both directions. fromJson matches each key
 * against the options table and hands its value to the matching adapter, noting which keys
 * appeared. It then copies only those keys onto a freshly constructed instance. toJson passes all
 * ten names to the writer in one fixed order; whether null values are emitted is left to the
 * writer's own null setting.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SavePerformedPhysicalActivityResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<SavePerformedPhysicalActivityResult>() {
    /**
     * The position of each name is the index that selectName returns, so "analyticsId" is 0 and
     * "wasOnline" is 9. Reordering this list without renumbering the when branches below would
     * store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("analyticsId",
            "bufferPointerStructure", "date", "equipmentFacilityId", "id", "idCr", "keyContent",
            "positions", "result", "wasOnline")

    /**
     * A single String adapter serves analyticsId, bufferPointerStructure, equipmentFacilityId and
     * id. The trailing field name is only used to label lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "analyticsId")

    /**
     * javaObjectType asks for the boxed Integer, so a JSON null reads back as null instead of
     * failing. This adapter is shared by date and idCr.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "date")

    /**
     * The parameterized MutableList type makes Moshi supply a collection adapter that reads each
     * element with the WriteBitsDevice adapter.
     */
    private val nullableListOfWriteBitsDeviceAdapter: JsonAdapter<List<WriteBitsDevice>?> =
        moshi.adapter<List<WriteBitsDevice>?>(Types.newParameterizedType(MutableList::class.java,
            WriteBitsDevice::class.java), emptySet(), "keyContent")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter<List<Int>?>(Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType),
            emptySet(), "positions")

    private val nullableSavePerformedPhysicalActivityResultTypesAdapter:
            JsonAdapter<SavePerformedPhysicalActivityResultTypes?> =
        moshi.adapter<SavePerformedPhysicalActivityResultTypes?>(SavePerformedPhysicalActivityResultTypes::class.java,
            emptySet(), "result")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "wasOnline")

    /**
     * Keys may arrive in any order. A repeated key overwrites the earlier value, so the last
     * occurrence wins.
     */
    override fun fromJson(reader: JsonReader): SavePerformedPhysicalActivityResult {
      var analyticsId: String? = null
      var bufferPointerStructure: String? = null
      var date: Int? = null
      var equipmentFacilityId: String? = null
      var id: String? = null
      var idCr: Int? = null
      var keyContent: List<WriteBitsDevice>? = null
      var positions: List<Int>? = null
      var result: SavePerformedPhysicalActivityResultTypes? = null
      var wasOnline: Boolean? = null

      // These flags separate a missing key from one present with null. {"date":null} sets date_set
      // and later overwrites the property with null, while a missing "date" leaves the property as
      // the constructor set it.
      var analyticsId_set = false
      var bufferPointerStructure_set = false
      var date_set = false
      var equipmentFacilityId_set = false
      var id_set = false
      var idCr_set = false
      var keyContent_set = false
      var positions_set = false
      var result_set = false
      var wasOnline_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
          -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // skipValue consumes the whole value, including nested arrays or objects, so the loop
        // resumes at the next name.
        reader.skipValue()
      }

          0 -> {
        analyticsId = this.nullableStringAdapter.fromJson(reader)
        analyticsId_set = true
      }

          1 -> {
        bufferPointerStructure = this.nullableStringAdapter.fromJson(reader)
        bufferPointerStructure_set = true
      }

          2 -> {
        date = this.nullableIntAdapter.fromJson(reader)
        date_set = true
      }

          3 -> {
        equipmentFacilityId = this.nullableStringAdapter.fromJson(reader)
        equipmentFacilityId_set = true
      }

          4 -> {
        id = this.nullableStringAdapter.fromJson(reader)
        id_set = true
      }

          5 -> {
        idCr = this.nullableIntAdapter.fromJson(reader)
        idCr_set = true
      }

          6 -> {
        keyContent = this.nullableListOfWriteBitsDeviceAdapter.fromJson(reader)
        keyContent_set = true
      }

          7 -> {
        positions = this.nullableListOfIntAdapter.fromJson(reader)
        positions_set = true
      }

          8 -> {
        result = this.nullableSavePerformedPhysicalActivityResultTypesAdapter.fromJson(reader)
        result_set = true
      }

          9 -> {
        wasOnline = this.nullableBooleanAdapter.fromJson(reader)
        wasOnline_set = true
      }
    }
    }
    reader.endObject()
    // The instance is built only after endObject has succeeded, so malformed input throws before
    // any object is returned.
    val _result = SavePerformedPhysicalActivityResult()
    if (analyticsId_set) {
        _result.analyticsId = analyticsId
    }
    if (bufferPointerStructure_set) {
        _result.bufferPointerStructure = bufferPointerStructure
    }
    if (date_set) {
        _result.date = date
    }
    if (equipmentFacilityId_set) {
        _result.equipmentFacilityId = equipmentFacilityId
    }
    if (id_set) {
        _result.id = id
    }
    if (idCr_set) {
        _result.idCr = idCr
    }
    if (keyContent_set) {
        _result.keyContent = keyContent
    }
    if (positions_set) {
        _result.positions = positions
    }
    if (result_set) {
        _result.result = result
    }
    if (wasOnline_set) {
        _result.wasOnline = wasOnline
    }
    return _result
    }

  override fun toJson(writer: JsonWriter, value: SavePerformedPhysicalActivityResult?) {
    if (value == null) {
      // This adapter does not accept a null top-level value; the nullSafe wrapper handles null
      // before this method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("analyticsId")
    this.nullableStringAdapter.toJson(writer, value.analyticsId)
    writer.name("bufferPointerStructure")
    this.nullableStringAdapter.toJson(writer, value.bufferPointerStructure)
    writer.name("date")
    this.nullableIntAdapter.toJson(writer, value.date)
    writer.name("equipmentFacilityId")
    this.nullableStringAdapter.toJson(writer, value.equipmentFacilityId)
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value.id)
    writer.name("idCr")
    this.nullableIntAdapter.toJson(writer, value.idCr)
    writer.name("keyContent")
    this.nullableListOfWriteBitsDeviceAdapter.toJson(writer, value.keyContent)
    writer.name("positions")
    this.nullableListOfIntAdapter.toJson(writer, value.positions)
    writer.name("result")
    this.nullableSavePerformedPhysicalActivityResultTypesAdapter.toJson(writer, value.result)
    writer.name("wasOnline")
    this.nullableBooleanAdapter.toJson(writer, value.wasOnline)
    writer.endObject()
  }

  override fun toString(): String {
    val sb_ = StringBuilder(57)
    // The builder capacity of 57 equals 21 characters for "GeneratedJsonAdapter(", 35 for the
    // class name and 1 for ')'.
    sb_.append("GeneratedJsonAdapter(").append("SavePerformedPhysicalActivityResult").append(')')
    return sb_.toString()
    }
}
