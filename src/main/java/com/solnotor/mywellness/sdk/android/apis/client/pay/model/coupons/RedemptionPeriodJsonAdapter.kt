/*
 * Converts RedemptionPeriod to and from JSON with the keys type and durationMonths. The enum value
 * and the boxed Int are each read through a nullable adapter from Moshi. fromJson tracks which
 * keys were present in a bit mask and uses the reflective default-argument constructor unless both
 * were seen. toJson writes both keys in order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class RedemptionPeriodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RedemptionPeriod>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "durationMonths")

    private val nullableRedemptionPeriodTypeAdapter: JsonAdapter<RedemptionPeriodType?> =
            moshi.adapter(RedemptionPeriodType::class.java, emptySet(), "type")

    /**
     * The boxed Int type is used so that durationMonths can hold a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "durationMonths")

    @Volatile
    private var constructorRef: Constructor<RedemptionPeriod>? = null

    override fun fromJson(reader: JsonReader): RedemptionPeriod {
        var type: RedemptionPeriodType? = null
        var durationMonths: Int? = null
        // Set bits mark absent keys; only bits 0 and 1 matter for the two parameters.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = nullableRedemptionPeriodTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    durationMonths = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        @Suppress("LocalVariableName")
        if (mask0 == 0xfffffffc.toInt()) {
            return RedemptionPeriod(
                    type,
                    durationMonths
            )
        } else {
            val localConstructor: Constructor<RedemptionPeriod> =
                this.constructorRef ?:
                RedemptionPeriod::class.java.getDeclaredConstructor(RedemptionPeriodType::class.java,
                        Int::class.javaObjectType, Int::class.javaPrimitiveType,
                        kotlin.jvm.internal.DefaultConstructorMarker::class.java)
                .also { this.constructorRef = it }
            return localConstructor.newInstance(
                    type,
                    durationMonths,
                    mask0,
                    null
            )
        }
    }

    /**
     * Throws on a null value instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RedemptionPeriod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableRedemptionPeriodTypeAdapter.toJson(writer, value_.type)
        writer.name("durationMonths")
        nullableIntAdapter.toJson(writer, value_.durationMonths)
        writer.endObject()
    }

    /**
     * 38 is 21 for the prefix, 16 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RedemptionPeriod").append(')')
    }
}
