/*
 * Converts UnpausePurchaseBody to and from a JSON object with the single key userProductId, and
 * passes the value through a nullable String adapter obtained from Moshi. When reading, a bit mask
 * records whether the key appeared. If it did, the plain constructor is called. If it did not, a
 * cached reflected constructor is used so the property takes its declared default. Writing always
 * names the key and needs a non-null body.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnpausePurchaseBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnpausePurchaseBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("userProductId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userProductId")

    @Volatile
    private var constructorRef: Constructor<UnpausePurchaseBody>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("UnpausePurchaseBody")
        append(')')
    }

    override fun fromJson(reader: JsonReader): UnpausePurchaseBody {
        var userProductId: String? = null
        // Every bit starts set, and reading the key clears bit 0. A present key gives -2, even
        // when its value is an explicit JSON null, which stays null. An absent key leaves -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userProductId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return UnpausePurchaseBody(
                userProductId = userProductId
            )

        } else {
            // The lookup by reflection runs only while the volatile cache is empty. The mask
            // passed with it still has bit 0 set, which makes Kotlin's defaults constructor use
            // the declared default for userProductId.
            val localConstructor: Constructor<UnpausePurchaseBody> = this.constructorRef ?:
            UnpausePurchaseBody::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                userProductId,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UnpausePurchaseBody?) {
        if (value_ === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userProductId")
        nullableStringAdapter.toJson(writer, value_.userProductId)
        writer.endObject()
    }
}
