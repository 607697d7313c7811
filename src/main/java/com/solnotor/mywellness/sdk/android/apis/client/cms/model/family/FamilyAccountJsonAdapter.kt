/*
 * Converts FamilyAccount to and from a JSON object with three optional fields. Reading loops over
 * the names and sends each known one to a nullable adapter by its index in the options table.
 * Unknown names are skipped along with their values, and the account is built from whatever was
 * found. Writing puts the three fields in a fixed order and rejects a null account.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.family

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FamilyAccountJsonAdapter(moshi: Moshi) : JsonAdapter<FamilyAccount>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("ownerUserId", "serials", "familyUserIds")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "ownerUserId")

    /**
     * One list adapter serves both serials and familyUserIds, since both are nullable lists of
     * nullable strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
                    "serials")

    override fun fromJson(reader: JsonReader): FamilyAccount? {
        reader.beginObject()
        var ownerUserId: String? = null
        // Fields absent from the input stay null; if a name appears twice, the last value read
        // wins.
        var serials: List<String?>? = null
        var familyUserIds: List<String?>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> ownerUserId = nullableStringAdapter.fromJson(reader)
                1 -> serials = nullableListOfStringAdapter.fromJson(reader)
                2 -> familyUserIds = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so {} yields a FamilyAccount with all three properties null.
        return FamilyAccount(
                ownerUserId = ownerUserId,
                serials = serials,
                familyUserIds = familyUserIds
        )
    }

    override fun toJson(writer: JsonWriter, value_: FamilyAccount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The write order is fixed as ownerUserId, serials, familyUserIds, no matter how the input
        // was ordered.
        writer.beginObject()
        writer.name("ownerUserId")
        nullableStringAdapter.toJson(writer, value_.ownerUserId)
        writer.name("serials")
        nullableListOfStringAdapter.toJson(writer, value_.serials)
        writer.name("familyUserIds")
        nullableListOfStringAdapter.toJson(writer, value_.familyUserIds)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FamilyAccount").append(')')
    }
}
