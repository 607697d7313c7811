/*
 * Maps AuthSsoResponse to and from JSON. Because the property has a default, fromJson records in a
 * bit mask whether the key appeared. If it did, the ordinary constructor is called directly.
 * Otherwise the Kotlin defaults constructor is called through reflection, and it is looked up once
 * and cached in a field shared by later calls.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthSsoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthSsoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ssoAuthToken")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ssoAuthToken")
    /**
     * Volatile makes a constructor cached by one thread visible to others. If two threads race,
     * each just repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AuthSsoResponse>? = null
    override fun fromJson(reader: JsonReader): AuthSsoResponse {
        reader.beginObject()
        var ssoAuthToken: String? = null
        // The mask starts with all bits set (-1). A set bit tells the defaults constructor to use
        // that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ssoAuthToken = nullableStringAdapter.fromJson(reader)
                    // This clears bit 0, turning -1 (...1111) into -2 (...1110), so the token
                    // counts as supplied even when it was an explicit JSON null.
                    mask0 = mask0 and -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means the only parameter was supplied, so no default is needed.
        if (mask0 == -2) {
            return AuthSsoResponse(
                    ssoAuthToken
            )
        }
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            // The defaults constructor takes the parameters, then the int mask, then a marker
            // type.
            localConstructorRef = AuthSsoResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructorRef
        }
        // Example: for {} the mask stays -1, so bit 0 is set. The ssoAuthToken argument is ignored
        // and the default null is used. The trailing null fills the marker slot.
        return localConstructorRef.newInstance(
                ssoAuthToken,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: AuthSsoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ssoAuthToken")
        nullableStringAdapter.toJson(writer, value_.ssoAuthToken)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 + 15 + 1 = 37.
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(").append("AuthSsoResponse").append(')')
        return sb.toString()
    }
}
