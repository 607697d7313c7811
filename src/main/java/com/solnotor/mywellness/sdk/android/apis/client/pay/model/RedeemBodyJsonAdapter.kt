/*
 * Converts RedeemBody to and from JSON with Moshi. A one-bit mask records whether the productIds
 * key appeared, so that an absent key falls back to the constructor default through Kotlin's
 * synthetic defaults constructor. That constructor is found by reflection on first use and cached
 * in constructorRef for later calls.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RedeemBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RedeemBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("productIds")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), 
            "productIds")

    @Volatile
    private var constructorRef: Constructor<RedeemBody>? = null

    override fun fromJson(reader: JsonReader): RedeemBody {
        var productIds: List<String>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productIds = nullableListOfStringAdapter.fromJson(reader)
                    // Bit 0 is cleared whenever the key is present, even if its value is JSON
                    // null, because the nullable adapter accepts null; 0x1.inv() is -2.
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE.toInt() is -2, so this branch runs exactly when productIds was present. For
        // an empty object {} the mask stays -1 and the defaults constructor supplies the declared
        // default of null, so an absent list and a null list both give null.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return RedeemBody(
                productIds = productIds
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef ?:
                RedeemBody::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // A mask0 of -1 leaves bit 0 set, which makes the constructor use the default for
            // productIds; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                productIds,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RedeemBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productIds")
        // Whether a null productIds is written as a JSON null or dropped depends on the writer's
        // serializeNulls setting.
        nullableListOfStringAdapter.toJson(writer, value.productIds)
        writer.endObject()
    }

    override fun toString(): String {
        // 32 is the length of "GeneratedJsonAdapter(RedeemBody)": 21 + 10 + 1.
        return StringBuilder(32)
            .append("GeneratedJsonAdapter(")
            .append("RedeemBody")
            .append(')')
            .toString()
    }
}
