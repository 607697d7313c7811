/*
 * Maps BarcodeBody to and from JSON and requires both fields. fromJson collects values into
 * nullable locals. It throws as soon as a value reads as JSON null, or after the object ends if a
 * key never appeared. Unknown keys are skipped, and toJson writes both keys.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BarcodeBodyJsonAdapter(moshi: Moshi) : JsonAdapter<BarcodeBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("facilityId", "barcode")
    /**
     * One non-null String adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "facilityId")
    override fun fromJson(reader: JsonReader): BarcodeBody {
        reader.beginObject()
        var facilityId: String? = null
        var barcode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails right here with an exception that names the property,
                    // before any later keys are read.
                    facilityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("facilityId", "facilityId", reader)
                }
                1 -> {
                    barcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barcode", "barcode", reader)
                }
                -1 -> {
                    // An unknown key is dropped by skipping its name and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"facilityId":"f"} reaches this point with barcode still null, so the
        // missingProperty exception for "barcode" is thrown.
        return BarcodeBody(
                facilityId = facilityId ?: throw Util.missingProperty("facilityId", "facilityId", reader),
                barcode = barcode ?: throw Util.missingProperty("barcode", "barcode", reader)
        )
    }

    /**
     * A null object throws. Writing null requires a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: BarcodeBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facilityId")
        stringAdapter.toJson(writer, value_.facilityId)
        writer.name("barcode")
        stringAdapter.toJson(writer, value_.barcode)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 + 11 + 1 = 33.
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter(").append("BarcodeBody").append(')')
        return sb.toString()
    }
}
