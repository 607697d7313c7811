/*
 * A Moshi adapter for OtpConfirmBody that reads and writes otp, oneTimeToken and socialNetworkType
 * as one JSON object. fromJson records which names it saw in a three-bit mask. If all three were
 * present it calls the primary constructor; otherwise it calls the cached defaults constructor by
 * reflection. toJson delegates the enum-typed field to the adapter that Moshi supplies for
 * SocialNetworkType.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class OtpConfirmBodyJsonAdapter(moshi: Moshi) : JsonAdapter<OtpConfirmBody>() {

    /**
     * selectName returns the position in this list, which maps to branches 0, 1 and 2 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("otp", "oneTimeToken", "socialNetworkType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "otp")

    /**
     * How socialNetworkType is encoded depends entirely on whatever adapter Moshi has registered
     * for that type.
     */
    private val nullableSocialNetworkTypeAdapter: JsonAdapter<SocialNetworkType?> = moshi.adapter(SocialNetworkType::class.java, emptySet(), "socialNetworkType")

    @Volatile
    private var constructorRef: Constructor<OtpConfirmBody>? = null

    override fun fromJson(reader: JsonReader): OtpConfirmBody {
        var otp: String? = null
        var oneTimeToken: String? = null
        var socialNetworkType: SocialNetworkType? = null
        // For example, a body holding only otp clears bit 0x1 and leaves the mask at 0xFFFFFFFE,
        // which takes the reflective path with oneTimeToken and socialNetworkType defaulted.
        var mask = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    otp = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    oneTimeToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    socialNetworkType = nullableSocialNetworkTypeAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any key other than the three listed is dropped without an error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 means all three low bits are cleared, so no defaults are needed.
        if (mask == 0xfffffff8.toInt()) {
            return OtpConfirmBody(
                otp = otp,
                oneTimeToken = oneTimeToken,
                socialNetworkType = socialNetworkType
            )
        } else {
            // The constructor is looked up once and then reused, and the volatile field publishes
            // it to other threads.
            val localConstructor: Constructor<OtpConfirmBody> = constructorRef ?: OtpConfirmBody::class.java.getDeclaredConstructor(kotlin.String::class.java, kotlin.String::class.java, SocialNetworkType::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            return localConstructor.newInstance(otp, oneTimeToken, socialNetworkType, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OtpConfirmBody?) {
        if (value_ == null) {
            // A null top-level value must be handled by a nullSafe wrapper around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("otp")
        nullableStringAdapter.toJson(writer, value_.otp)

        writer.name("oneTimeToken")
        nullableStringAdapter.toJson(writer, value_.oneTimeToken)

        writer.name("socialNetworkType")
        nullableSocialNetworkTypeAdapter.toJson(writer, value_.socialNetworkType)

        writer.endObject()
    }

    override fun toString(): String {
        return kotlin.String.format("GeneratedJsonAdapter(%s)", "OtpConfirmBody")
    }
}
