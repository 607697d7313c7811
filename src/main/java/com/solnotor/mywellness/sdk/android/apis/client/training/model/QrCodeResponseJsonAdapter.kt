/*
 * Converts QrCodeResponse to and from a JSON object with Moshi, and treats all thirteen members as
 * optional. The constructor gets one delegate adapter per value type, and both fromJson and toJson
 * pass each key to those shared delegates. Reading accepts keys in any order by matching them
 * against a fixed name table. Writing emits all thirteen names in table order. Every field is a
 * val, so one adapter instance can serve repeated calls.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QrCodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QrCodeResponse>() {

    /**
     * Each name's index here is what selectName returns and what the when branches in fromJson
     * match on. Adding, removing or reordering a name means renumbering those branches to match;
     * for example, "live" is index 10.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("serial", "type", "isKiosk", "facilityId", "facility",
        "name", "picture", "video",
        "equipmentId", "equipmentCode",
        "live", "lastOne",
        "createdOn")

    /**
     * Reused for all eight String members, not just serial.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "serial")

    private val nullableQrCodeResultTypeAdapter: JsonAdapter<QrCodeResultType?> =
        moshi.adapter(QrCodeResultType::class.java, emptySet(), "type")

    /**
     * The boxed Boolean type is requested so the delegate yields null for a JSON null instead of
     * failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isKiosk")

    /**
     * Shared by equipmentCode and createdOn, and boxed for the same null handling.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "equipmentCode")

    private val nullableQrCodeLiveResponseAdapter: JsonAdapter<QrCodeLiveResponse?> =
        moshi.adapter(QrCodeLiveResponse::class.java, emptySet(), "live")


    override fun fromJson(reader: JsonReader): QrCodeResponse {
        reader.beginObject()
        var serial: String? = null
        var type: QrCodeResultType? = null
        var isKiosk: Boolean? = null
        var facilityId: String? = null
        var facility: String? = null
        var name: String? = null
        var picture: String? = null
        var video: String? = null
        var equipmentId: String? = null
        var equipmentCode: Int? = null
        var live: QrCodeLiveResponse? = null
        var lastOne: String? = null
        var createdOn: Int? = null

        // Keys may come in any order. A repeated key overwrites the earlier value, so the last
        // occurrence wins, and a missing key leaves its member null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name and then its
                    // value are both skipped before the loop continues.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    serial = nullableStringAdapter.fromJson(reader)
                }
                1 -> type = nullableQrCodeResultTypeAdapter.fromJson(reader)

                2 -> isKiosk = nullableBooleanAdapter.fromJson(reader)

                3 -> facilityId = nullableStringAdapter.fromJson(reader)

                4 -> facility = nullableStringAdapter.fromJson(reader)

                5 -> name = nullableStringAdapter.fromJson(reader)

                6 -> picture = nullableStringAdapter.fromJson(reader)

                7 -> video = nullableStringAdapter.fromJson(reader)

                8 -> equipmentId = nullableStringAdapter.fromJson(reader)

                9 -> equipmentCode = nullableIntAdapter.fromJson(reader)

                10 -> live = nullableQrCodeLiveResponseAdapter.fromJson(reader)

                11 -> lastOne = nullableStringAdapter.fromJson(reader)

                12 -> createdOn = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are passed by position, so their order must track the constructor parameters
        // of QrCodeResponse.
        return QrCodeResponse(serial, type, isKiosk, facilityId, facility, name, picture,
            video, equipmentId, equipmentCode, live, lastOne, createdOn)
    }


    override fun toJson(writer: JsonWriter, value_: QrCodeResponse?) {
        // Null is refused rather than written as JSON null; wrapping the adapter with nullSafe()
        // handles that case before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All names are written even when their values are null. Whether those null members
        // actually appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("serial")
        nullableStringAdapter.toJson(writer, value_.serial)
        writer.name("type")
        nullableQrCodeResultTypeAdapter.toJson(writer, value_.type)
        writer.name("isKiosk")
        nullableBooleanAdapter.toJson(writer, value_.isKiosk)
        writer.name("facilityId")
        nullableStringAdapter.toJson(writer, value_.facilityId)
        writer.name("facility")
        nullableStringAdapter.toJson(writer, value_.facility)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("picture")
        nullableStringAdapter.toJson(writer, value_.picture)
        writer.name("video")
        nullableStringAdapter.toJson(writer, value_.video)
        writer.name("equipmentId")
        nullableStringAdapter.toJson(writer, value_.equipmentId)
        writer.name("equipmentCode")
        nullableIntAdapter.toJson(writer, value_.equipmentCode)
        writer.name("live")
        nullableQrCodeLiveResponseAdapter.toJson(writer, value_.live)
        writer.name("lastOne")
        nullableStringAdapter.toJson(writer, value_.lastOne)
        writer.name("createdOn")
        nullableIntAdapter.toJson(writer, value_.createdOn)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 36 is the exact result length: 21 for "GeneratedJsonAdapter(", 14 for
        // "QrCodeResponse" and 1 for ")".
        return buildString(36) {
            append("GeneratedJsonAdapter(")
            append("QrCodeResponse")
            append(')')
        }
    }
}
