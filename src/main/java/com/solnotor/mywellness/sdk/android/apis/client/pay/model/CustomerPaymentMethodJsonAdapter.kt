/*
 * Converts between JSON objects and CustomerPaymentMethod by dispatching its four keys to delegate
 * adapters for Boolean, Details and String. fromJson collects values into locals, skipping unknown
 * keys, and calls the constructor with nulls for anything missing. toJson writes all four keys in
 * a fixed order. Parsing of the nested object is delegated entirely to the Details adapter Moshi
 * supplies, so its key mapping follows the @Json names declared on Details.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerPaymentMethodJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CustomerPaymentMethod>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "default",
            "details",
            "id",
            "type",
        )

    /**
     * Boxed Boolean, so a JSON null for "default" yields null instead of an error.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "default",
        )

    private val nullableDetailsAdapter: JsonAdapter<CustomerPaymentMethod.Details?> =
        moshi.adapter<CustomerPaymentMethod.Details?>(
            CustomerPaymentMethod.Details::class.java,
            emptySet(),
            "details",
        )

    /**
     * Shared by both the id and type properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "id",
        )

    override fun fromJson(reader: JsonReader): CustomerPaymentMethod {
        var isDefault: Boolean? = null
        var details: CustomerPaymentMethod.Details? = null
        var id: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The local is named isDefault but is passed to the constructor's default
                // parameter; the when branch indices follow the order of options.
                0 -> isDefault = nullableBooleanAdapter.fromJson(reader)
                1 -> details = nullableDetailsAdapter.fromJson(reader)
                2 -> id = nullableStringAdapter.fromJson(reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned for the next
                    // key, including when an unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomerPaymentMethod(
            isDefault,
            details,
            id,
            type,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CustomerPaymentMethod?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key order here is only cosmetic, since fromJson accepts the keys in any order.
        writer.name("default")
        nullableBooleanAdapter.toJson(writer, value.default)
        writer.name("details")
        nullableDetailsAdapter.toJson(writer, value.details)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(43) {
            // The capacity of 43 equals 21 characters for "GeneratedJsonAdapter(" plus 21 for
            // "CustomerPaymentMethod" plus 1 for the closing parenthesis.
            append("GeneratedJsonAdapter(").append("CustomerPaymentMethod").append(')')
        }
}
