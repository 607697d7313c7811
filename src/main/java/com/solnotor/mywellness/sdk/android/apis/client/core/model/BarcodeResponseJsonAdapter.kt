/*
 * Maps BarcodeResponse to and from a one-key JSON object. fromJson notes in a mask whether
 * "barcode" was seen. If it was, the class is built directly. If not, a reflected defaults
 * constructor is used, looked up lazily and then reused. toJson always writes the key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BarcodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BarcodeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("barcode")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "barcode")
    /**
     * Caches the reflected constructor across calls. Volatile publishes it to other threads, and a
     * duplicate lookup during a race is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<BarcodeResponse>? = null
    override fun fromJson(reader: JsonReader): BarcodeResponse {
        reader.beginObject()
        var barcode: String? = null
        // -1 marks every parameter as still defaulted.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    barcode = nullableStringAdapter.fromJson(reader)
                    // Example: {"barcode":null} clears bit 0, making the mask -2, so the explicit
                    // null is kept rather than replaced by the default.
                    mask0 = mask0 and -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the key was present, so reflection is avoided.
        if (mask0 == -2) {
            return BarcodeResponse(
                    barcode
            )
        }
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            // The parameter list is the field type, the int mask, then the marker class that marks
            // the defaults constructor.
            localConstructorRef = BarcodeResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructorRef
        }
        // When the key was absent, the barcode passed here is ignored because bit 0 is still set.
        // The final null fills the marker slot.
        return localConstructorRef.newInstance(
                barcode,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: BarcodeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("barcode")
        nullableStringAdapter.toJson(writer, value_.barcode)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 + 15 + 1 = 37.
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(").append("BarcodeResponse").append(')')
        return sb.toString()
    }
}
