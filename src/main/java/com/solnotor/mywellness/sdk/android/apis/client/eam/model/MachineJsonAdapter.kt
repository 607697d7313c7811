/*
 * Maps Machine to and from a two-key JSON object using Moshi. The Variables value is handed whole
 * to whatever adapter Moshi supplies for that type, so this class never looks inside it. Reading
 * keeps the last value seen for each key and skips names outside the options table.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MachineJsonAdapter(moshi: Moshi) : JsonAdapter<Machine>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("SerialNumber", "Variables")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(), "serialNumber"
        )

    private val nullableVariablesAdapter: JsonAdapter<Variables?> =
        moshi.adapter<Variables?>(
            Variables::class.java,
            emptySet(), "variables"
        )

    override fun fromJson(reader: JsonReader): Machine {
        var serialNumber: String? = null
        var variables: Variables? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is SerialNumber and 1 is Variables. For {"Variables":{},"Other":[1,2]}, the
            // first key reads Variables and the second returns -1, so the array is skipped and
            // serialNumber stays null.
            when (reader.selectName(options)) {
                0 ->
                    serialNumber = nullableStringAdapter.fromJson(reader)

                1 ->
                    variables = nullableVariablesAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Machine(
            serialNumber = serialNumber,
            variables = variables
        )
    }

    override fun toJson(writer: JsonWriter, value: Machine?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // SerialNumber is always written before Variables, whatever order the input used.
        writer.beginObject()
        writer.name("SerialNumber")
        nullableStringAdapter.toJson(writer, value.serialNumber)

        writer.name("Variables")
        nullableVariablesAdapter.toJson(writer, value.variables)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Machine" + ")"
    }
}
