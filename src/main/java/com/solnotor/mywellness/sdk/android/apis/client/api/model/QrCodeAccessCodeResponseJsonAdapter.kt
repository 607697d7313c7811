/*
 * Reads and writes QrCodeAccessCodeResponse for Moshi, passing result, message and pictureUrl all
 * through one nullable String adapter. fromJson skips unknown keys and clears a mask0 bit for each
 * known key. It then builds the object with the primary constructor when all three keys appeared,
 * and with a defaults constructor cached in constructorRef otherwise. toJson writes the three keys
 * in order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class QrCodeAccessCodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QrCodeAccessCodeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result", "message",
            "pictureUrl")

    /**
     * A single adapter instance decodes and encodes all three text properties.
     */
    @Suppress("NAME_SHADOWING")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<QrCodeAccessCodeResponse>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("QrCodeAccessCodeResponse").append(')')
    }

    /**
     * result is kept as a plain String, so any text is accepted; this adapter does not convert it
     * to QrCodeAccessCodeResultType.
     */
    override fun fromJson(reader: JsonReader): QrCodeAccessCodeResponse? = reader.run {
        var `result`: String? = null
        var `message`: String? = null
        var `pictureUrl`: String? = null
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
                    `result` = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    `message` = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    `pictureUrl` = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        endObject()
        // 0xfffffff8 means result, message and pictureUrl were all read. If only result and
        // message were read, the mask is 0xfffffffc, and the set bit 2 makes the defaults
        // constructor supply pictureUrl.
        if (mask0 == 0xfffffff8.toInt()) {
            // Every property was read, so no default is needed; use the primary constructor.
            return QrCodeAccessCodeResponse(`result`, `message`, `pictureUrl`)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor = constructorRef ?:
                    QrCodeAccessCodeResponse::class.java.getDeclaredConstructor(java.lang.String::class.java,
                        java.lang.String::class.java, java.lang.String::class.java, Integer.TYPE,
                        kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
                constructorRef = it
            }
            // mask0 tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(`result`, `message`, `pictureUrl`, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: QrCodeAccessCodeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableStringAdapter.toJson(writer, value.result)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("pictureUrl")
        nullableStringAdapter.toJson(writer, value.pictureUrl)
        writer.endObject()
    }
}
