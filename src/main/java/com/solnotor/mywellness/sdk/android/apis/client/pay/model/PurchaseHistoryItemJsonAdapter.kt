/*
 * Converts PurchaseHistoryItem to and from JSON, handing each field to an adapter obtained once
 * from the given Moshi in the constructor. Reading matches keys against a fixed options table and
 * builds the item from locals after the object ends; writing always emits the three keys in one
 * order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PurchaseHistoryItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseHistoryItem>() {
    public override fun fromJson(reader: JsonReader): PurchaseHistoryItem? {
        var datetime: String? = null

        var details: Details? = null

        var operations: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so 0, 1 and 2 must stay in the same
            // order as the names there; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> datetime = nullableStringAdapter.fromJson(reader)
                1 -> details = nullableDetailsAdapter.fromJson(reader)
                2 -> operations = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys never seen stay null, so an empty object yields an item with all three fields null.
        return PurchaseHistoryItem(
            datetime = datetime,
            details = details,
            operations = operations
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PurchaseHistoryItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        nullableStringAdapter.toJson(writer, value_.datetime)
        writer.name("details")
        nullableDetailsAdapter.toJson(writer, value_.details)
        writer.name("operations")
        nullableListOfStringAdapter.toJson(writer, value_.operations)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of GeneratedJsonAdapter(PurchaseHistoryItem): 21 + 19 + 1
     * characters.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PurchaseHistoryItem").append(')') }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "datetime",
        "details",
        "operations",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "datetime")

    private val nullableDetailsAdapter: JsonAdapter<Details?> =
        moshi.adapter<Details?>(Details::class.java, emptySet(), "details")

    /**
     * newParameterizedType builds the List<String> type, so Moshi returns a list adapter that
     * reads its elements as strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "operations")
}
