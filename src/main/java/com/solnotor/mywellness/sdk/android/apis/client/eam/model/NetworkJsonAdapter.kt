/*
 * Converts Network to and from a flat JSON object whose three values are all strings, using one
 * String adapter from Moshi for every key. fromJson walks the object once, assigning by option
 * index and skipping unknown names. toJson writes the keys back in the fixed order LocalAddress,
 * SubNetMask, MacAddress.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NetworkJsonAdapter(moshi: Moshi) : JsonAdapter<Network>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("LocalAddress", "SubNetMask", "MacAddress")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(), "localAddress"
        )

    override fun fromJson(reader: JsonReader): Network {
        var localAddress: String? = null
        var subNetMask: String? = null
        var macAddress: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key missing from the input keeps its null initial value, so {"MacAddress":"x"}
            // yields a Network with only macAddress set. Each string is taken as given, with no
            // check of its form.
            when (reader.selectName(options)) {
                0 ->
                    localAddress = nullableStringAdapter.fromJson(reader)

                1 ->
                    subNetMask = nullableStringAdapter.fromJson(reader)

                2 ->
                    macAddress = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Network(
            localAddress = localAddress,
            subNetMask = subNetMask,
            macAddress = macAddress
        )
    }

    override fun toJson(writer: JsonWriter, value: Network?) {
        // Null properties are written through the String adapter; only the Network value itself
        // must be non-null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("LocalAddress")
        nullableStringAdapter.toJson(writer, value.localAddress)

        writer.name("SubNetMask")
        nullableStringAdapter.toJson(writer, value.subNetMask)

        writer.name("MacAddress")
        nullableStringAdapter.toJson(writer, value.macAddress)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Network" + ")"
    }
}
