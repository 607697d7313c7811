/*
 * Reads and writes QrCodeAccessCodeBody for Moshi using the capitalized keys QRCode and DeviceId,
 * both through one nullable String adapter. fromJson clears a bit in mask0 for each key it finds.
 * It uses the primary constructor when both keys were found, and otherwise a defaults constructor
 * cached in constructorRef. toJson throws on a null value and otherwise writes both keys.
 */
package com.solnotor.mywellness.sdk.android.apis.client.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class QrCodeAccessCodeBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QrCodeAccessCodeBody>() {
    /**
     * selectName matches these names exactly, so a key spelled qrCode or deviceId is skipped as
     * unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("QRCode", "DeviceId")

    @Suppress("NAME_SHADOWING")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "qrCode")

    @Volatile
    private var constructorRef: Constructor<QrCodeAccessCodeBody>? = null

    /**
     * 42 is 21 prefix characters, 20 for the class name and one for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("QrCodeAccessCodeBody").append(')')
    }

    override fun fromJson(reader: JsonReader): QrCodeAccessCodeBody? = reader.run {
        var `qrCode`: String? = null
        var `deviceId`: String? = null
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
                    `qrCode` = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    `deviceId` = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared. A body with only QRCode leaves 0xfffffffe,
        // so DeviceId takes its default.
        if (mask0 == 0xfffffffc.toInt()) {
            // Every property was read, so no default is needed; use the primary constructor.
            return QrCodeAccessCodeBody(`qrCode`, `deviceId`)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor = constructorRef ?:
                    QrCodeAccessCodeBody::class.java.getDeclaredConstructor(java.lang.String::class.java,
                        java.lang.String::class.java, Integer.TYPE,
                        kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
                constructorRef = it
            }
            return localConstructor.newInstance(`qrCode`, `deviceId`, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: QrCodeAccessCodeBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("QRCode")
        nullableStringAdapter.toJson(writer, value.qrCode)
        writer.name("DeviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.endObject()
    }
}
