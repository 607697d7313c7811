/*
 * Converts CouponsPrevalidateResponse to and from JSON with four keys, each mapped to its own
 * nullable adapter obtained from the Moshi instance. fromJson matches each name against the
 * options table. It stores the value and clears that key's bit in a mask, skipping unknown names
 * entirely. After the object ends, the mask decides between the plain constructor and the
 * reflective default-argument constructor. toJson always emits all four names in declaration
 * order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CouponsPrevalidateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponsPrevalidateResponse>() {
    /**
     * The order of these names fixes the indexes that selectName returns, and those indexes must
     * match the when branches and mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isZeroDecimal", "currency",
            "totalDiscountDetails", "coupon")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isZeroDecimal")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "currency")

    private val nullableTotalDiscountDetailsAdapter: JsonAdapter<TotalDiscountDetails?> =
            moshi.adapter(TotalDiscountDetails::class.java, emptySet(), "totalDiscountDetails")

    private val nullableCouponAdapter: JsonAdapter<Coupon?> = moshi.adapter(Coupon::class.java,
            emptySet(), "coupon")

    /**
     * Cached lazily by fromJson. Concurrent callers may each look the constructor up and store it,
     * and all of them store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CouponsPrevalidateResponse>? = null

    override fun fromJson(reader: JsonReader): CouponsPrevalidateResponse {
        var isZeroDecimal: Boolean? = null
        var currency: String? = null
        var totalDiscountDetails: TotalDiscountDetails? = null
        var coupon: Coupon? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of a known name, or -1 so the name and its whole value, nested
            // objects included, are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isZeroDecimal = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    totalDiscountDetails = nullableTotalDiscountDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    coupon = nullableCouponAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        @Suppress("LocalVariableName")
        if (mask0 == 0xfffffff0.toInt()) {
            return CouponsPrevalidateResponse(
                    isZeroDecimal,
                    currency,
                    totalDiscountDetails,
                    coupon
            )
        } else {
            // The synthetic constructor takes the four properties plus the int mask and a marker,
            // which is passed as null. Its parameter types must match the declared property types
            // exactly or the lookup fails.
            val localConstructor: Constructor<CouponsPrevalidateResponse> =
                this.constructorRef ?:
                CouponsPrevalidateResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                        String::class.java, TotalDiscountDetails::class.java, Coupon::class.java, Int::class.javaPrimitiveType,
                        kotlin.jvm.internal.DefaultConstructorMarker::class.java)
                .also { this.constructorRef = it }
            return localConstructor.newInstance(
                    isZeroDecimal,
                    currency,
                    totalDiscountDetails,
                    coupon,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CouponsPrevalidateResponse?) {
        // Non-null input is required here; a nullable value must go through nullSafe(), as the
        // message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null property is still handed to its adapter; whether the name then appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("isZeroDecimal")
        nullableBooleanAdapter.toJson(writer, value_.isZeroDecimal)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("totalDiscountDetails")
        nullableTotalDiscountDetailsAdapter.toJson(writer, value_.totalDiscountDetails)
        writer.name("coupon")
        nullableCouponAdapter.toJson(writer, value_.coupon)
        writer.endObject()
    }

    /**
     * 48 is 21 for the prefix, 26 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CouponsPrevalidateResponse").append(')')
    }
}
