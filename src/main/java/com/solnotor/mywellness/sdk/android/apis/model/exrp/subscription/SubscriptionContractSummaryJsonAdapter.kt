/*
 * Maps SubscriptionContractSummary to and from a JSON object holding one nested
 * SubscriptionDetail, whose reading and writing are handed to the SubscriptionDetail adapter
 * looked up from Moshi. fromJson tracks the single key in mask50 and skips unknown names. It uses
 * the primary constructor when the key was present, or a lazily cached synthetic constructor when
 * it was not. toJson refuses a null root value and writes the one key.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionContractSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionContractSummary>() {
    private val options = JsonReader.Options.of("subscriptionContractSummary")

    private val nullableSubscriptionDetailAdapter = moshi.adapter<SubscriptionDetail?>(
        SubscriptionDetail::class.java,
        emptySet(),
        "subscriptionContractSummary"
    )

    @Volatile
    private var constructorRef: Constructor<SubscriptionContractSummary>? = null

    override fun fromJson(reader: JsonReader): SubscriptionContractSummary {
        var mask50: Int = -1

        var subscriptionContractSummary: SubscriptionDetail? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The bit is cleared before the nested read. If the nested adapter throws, the
                    // whole read fails anyway, so the early clear has no visible effect.
                    mask50 = mask50 and 0b1.inv()

                    subscriptionContractSummary = nullableSubscriptionDetailAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }


        reader.endObject()
        if (mask50 == 0b1.inv()) {
            return SubscriptionContractSummary(
                subscriptionContractSummary = subscriptionContractSummary
            )
        } else {
            // Defaults for unset properties are filled in by the synthetic constructor
            val constructor = this.constructorRef ?: SubscriptionContractSummary::class.java.getDeclaredConstructor(
                SubscriptionDetail::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // This is reached only while mask50 is still -1, so the synthetic constructor
            // substitutes the declared default for the sole property; the trailing null fills the
            // marker slot.
            return constructor.newInstance(
                subscriptionContractSummary,
                mask50,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionContractSummary?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("subscriptionContractSummary")
        nullableSubscriptionDetailAdapter.toJson(writer, value.subscriptionContractSummary)
        writer.endObject()
    }

    /**
     * The capacity of 49 matches the finished string length: 21 prefix characters, 27 for the
     * class name and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SubscriptionContractSummary").append(')')
    }
}
