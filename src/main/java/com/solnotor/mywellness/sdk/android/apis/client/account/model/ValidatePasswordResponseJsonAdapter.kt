/*
 * Converts ValidatePasswordResponse to and from JSON for Moshi. fromJson reads the object once and
 * matches each name against options. It decodes isValid through a nullable Boolean adapter and the
 * three text properties through one shared nullable String adapter, clearing a bit in mask0 for
 * each property it sees. When all four were seen, the primary constructor builds the result;
 * otherwise a Kotlin defaults constructor, looked up once and kept in constructorRef, fills in the
 * rest. toJson writes the four names in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ValidatePasswordResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidatePasswordResponse>() {
    /**
     * The order of these names sets the indices that selectName returns, so the branches in
     * fromJson must follow it; moving a name means moving its branch too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isValid", "message",
            "shortMessage", "strength")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null decodes to null rather than
     * failing.
     */
    @Suppress("NAME_SHADOWING")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isValid")

    @Suppress("NAME_SHADOWING")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<ValidatePasswordResponse>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ValidatePasswordResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ValidatePasswordResponse? = reader.run {
        var `isValid`: Boolean? = null
        var `message`: String? = null
        var `shortMessage`: String? = null
        var `strength`: String? = null
        // All 32 bits start set, and each property read clears its own bit, from bit 0 for isValid
        // to bit 3 for strength; a key seen twice keeps the later value.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
                0 -> {
                    `isValid` = nullableBooleanAdapter.fromJson(this)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    `message` = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    `shortMessage` = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    `strength` = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        endObject()
        // With all four bits cleared the mask is 0xfffffff0. If only isValid and strength were
        // read, the mask is 0xfffffff6, so bits 1 and 2 stay set and message and shortMessage get
        // their defaults. An explicit JSON null still clears its bit and passes null.
        if (mask0 == 0xfffffff0.toInt()) {
            // Every property was read, so no default is needed; use the primary constructor.
            return ValidatePasswordResponse(`isValid`, `message`, `shortMessage`, `strength`)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor = constructorRef ?:
                    ValidatePasswordResponse::class.java.getDeclaredConstructor(java.lang.Boolean::class.java,
                        java.lang.String::class.java, java.lang.String::class.java,
                        java.lang.String::class.java, Integer.TYPE, kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
                constructorRef = it
            }
            return localConstructor.newInstance(`isValid`, `message`, `shortMessage`, `strength`,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ValidatePasswordResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isValid")
        nullableBooleanAdapter.toJson(writer, value.isValid)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("shortMessage")
        nullableStringAdapter.toJson(writer, value.shortMessage)
        writer.name("strength")
        nullableStringAdapter.toJson(writer, value.strength)
        writer.endObject()
    }
}
