/*
 * Converts UserPurchase to and from a JSON object with Moshi's streaming API. Three delegate
 * adapters are looked up once from the given Moshi at construction. fromJson matches each key
 * against a fixed name table and routes its value to the String, Boolean or Date delegate, and it
 * builds the purchase only after the object closes. toJson writes the seven keys in a fixed order
 * through the same delegates.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class UserPurchaseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserPurchase>() {

    /**
     * The key order here fixes the indices selectName returns, so the when branches in fromJson
     * must change together with it; for example, "isTrial" is index 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("seller", "receiptId",
        "originalTransactionId", "skuContentId", "isTrial", "startDate", "endDate")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "seller")

    /**
     * javaObjectType asks for the boxed Boolean adapter, which accepts JSON null; the primitive
     * one would reject it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isTrial")

    /**
     * Moshi has no built-in Date adapter, so the given Moshi must have one registered or this
     * lookup fails when the adapter is built.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
        emptySet(), "startDate")

    override fun fromJson(reader: JsonReader): UserPurchase {
        var seller: String? = null
        var receiptId: String? = null
        var originalTransactionId: String? = null
        var skuContentId: String? = null
        var isTrial: Boolean? = null
        var startDate: Date? = null
        var endDate: Date? = null
        reader.beginObject()
        // Absent keys keep their null start value; a repeated key overwrites the earlier one, so
        // the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> seller = nullableStringAdapter.fromJson(reader)
                1 -> receiptId = nullableStringAdapter.fromJson(reader)
                2 -> originalTransactionId = nullableStringAdapter.fromJson(reader)
                3 -> skuContentId = nullableStringAdapter.fromJson(reader)
                4 -> isTrial = nullableBooleanAdapter.fromJson(reader)
                5 -> startDate = nullableDateAdapter.fromJson(reader)
                6 -> endDate = nullableDateAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is left unread, so it is skipped along with its value;
                    // {"extra":1} therefore adds nothing to the result.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserPurchase(
            seller = seller,
            receiptId = receiptId,
            originalTransactionId = originalTransactionId,
            skuContentId = skuContentId,
            isTrial = isTrial,
            startDate = startDate,
            endDate = endDate
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserPurchase?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seller")
        nullableStringAdapter.toJson(writer, value_.seller)
        writer.name("receiptId")
        nullableStringAdapter.toJson(writer, value_.receiptId)
        writer.name("originalTransactionId")
        nullableStringAdapter.toJson(writer, value_.originalTransactionId)
        writer.name("skuContentId")
        nullableStringAdapter.toJson(writer, value_.skuContentId)
        writer.name("isTrial")
        nullableBooleanAdapter.toJson(writer, value_.isTrial)
        writer.name("startDate")
        nullableDateAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        nullableDateAdapter.toJson(writer, value_.endDate)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UserPurchase").append(')')
    }
}
