/*
 * Converts CouponsPrevalidateBody to and from a JSON object with the keys couponCode and product,
 * both handled by one nullable String adapter. fromJson records in a bit mask which keys appeared.
 * It builds the object with the plain constructor when both keys were seen, and otherwise with the
 * Kotlin default-argument constructor, which it finds by reflection once and caches. toJson writes
 * both keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CouponsPrevalidateBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponsPrevalidateBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("couponCode", "product")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "couponCode")

    @Volatile
    private var constructorRef: Constructor<CouponsPrevalidateBody>? = null

    override fun fromJson(reader: JsonReader): CouponsPrevalidateBody {
        var couponCode: String? = null
        var product: String? = null
        // Starts with every bit set, and each key found clears its own bit, so a bit still set
        // means that parameter was absent and takes its default.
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
                    couponCode = nullableStringAdapter.fromJson(reader)
                    // A key whose value is JSON null still clears its bit, so an explicit null is
                    // passed rather than the default; if a key repeats, the last value wins.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    product = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        @Suppress("LocalVariableName")
        if (mask0 == 0xfffffffc.toInt()) {
            return CouponsPrevalidateBody(
                    couponCode,
                    product
            )
        } else {
            val localConstructor: Constructor<CouponsPrevalidateBody> =
                this.constructorRef ?:
                CouponsPrevalidateBody::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        kotlin.jvm.internal.DefaultConstructorMarker::class.java)
                .also { this.constructorRef = it }
            return localConstructor.newInstance(
                    couponCode,
                    product,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CouponsPrevalidateBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("couponCode")
        nullableStringAdapter.toJson(writer, value_.couponCode)
        writer.name("product")
        nullableStringAdapter.toJson(writer, value_.product)
        writer.endObject()
    }

    /**
     * The capacity is the exact length: 21 for the prefix, 22 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CouponsPrevalidateBody").append(')')
    }
}
