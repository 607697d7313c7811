/*
 * A Moshi adapter that converts FacilityClientSecretResponse to and from a JSON object of five
 * nullable strings. fromJson matches each name against the options table and clears one bit in a
 * mask for every field it reads. It then calls the primary constructor if all five fields were
 * seen; otherwise it calls the Kotlin defaults constructor by reflection. That constructor is
 * looked up once and cached in constructorRef. toJson writes the five names in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class FacilityClientSecretResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FacilityClientSecretResponse>() {

    /**
     * The position of each name here is the index returned by selectName, so the order must match
     * the when branches 0 to 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authIdentity", "authExternalIdentity", "facilityClientSecret", "chainFacilityClientSecret", "externalFacilityClientSecret")

    /**
     * A single String adapter is shared by all five fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "authIdentity")

    /**
     * The constructor is cached lazily. Volatile makes the cached reference visible across
     * threads, and a race only causes the same lookup to happen twice.
     */
    @Volatile
    private var constructorRef: Constructor<FacilityClientSecretResponse>? = null

    override fun fromJson(reader: JsonReader): FacilityClientSecretResponse {
        var authIdentity: String? = null
        var authExternalIdentity: String? = null
        var facilityClientSecret: String? = null
        var chainFacilityClientSecret: String? = null
        var externalFacilityClientSecret: String? = null
        // A set bit means the field was absent and should take its default. For example, if only
        // authIdentity and facilityClientSecret appear, the mask ends as 0xFFFFFFFA.
        var mask = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    authIdentity = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so null is passed as a value
                    // instead of as a default.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    authExternalIdentity = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    facilityClientSecret = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    chainFacilityClientSecret = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    externalFacilityClientSecret = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value are consumed, so nested objects under
                    // unknown keys are skipped too.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 has the low five bits clear, which means every field was present in the JSON.
        if (mask == 0xffffffe0.toInt()) {
            return FacilityClientSecretResponse(
                authIdentity = authIdentity,
                authExternalIdentity = authExternalIdentity,
                facilityClientSecret = facilityClientSecret,
                chainFacilityClientSecret = chainFacilityClientSecret,
                externalFacilityClientSecret = externalFacilityClientSecret
            )
        } else {
            // The defaults constructor takes the five values, the int mask and a marker. Each set
            // bit makes the matching parameter fall back to its declared default.
            val localConstructor: Constructor<FacilityClientSecretResponse> = constructorRef ?: FacilityClientSecretResponse::class.java.getDeclaredConstructor(kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            // The marker parameter receives null.
            return localConstructor.newInstance(authIdentity, authExternalIdentity, facilityClientSecret, chainFacilityClientSecret, externalFacilityClientSecret, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: FacilityClientSecretResponse?) {
        if (value_ == null) {
            // Null values are rejected here, so callers that need to write null must use a
            // nullSafe wrapper around the adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authIdentity")
        nullableStringAdapter.toJson(writer, value_.authIdentity)

        writer.name("authExternalIdentity")
        nullableStringAdapter.toJson(writer, value_.authExternalIdentity)

        writer.name("facilityClientSecret")
        nullableStringAdapter.toJson(writer, value_.facilityClientSecret)

        writer.name("chainFacilityClientSecret")
        nullableStringAdapter.toJson(writer, value_.chainFacilityClientSecret)

        writer.name("externalFacilityClientSecret")
        nullableStringAdapter.toJson(writer, value_.externalFacilityClientSecret)

        writer.endObject()
    }

    override fun toString(): String {
        return kotlin.String.format("GeneratedJsonAdapter(%s)", "FacilityClientSecretResponse")
    }
}
