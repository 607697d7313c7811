/*
 * Converts ServiceAvailabilityInput to and from JSON objects with Moshi. fromJson matches keys
 * against a fixed option table, reads each value with a per-type delegate and records which keys
 * were present in a bit mask. When all six keys are present it calls the normal constructor;
 * otherwise it calls a reflected default-argument constructor cached in constructorRef. toJson
 * writes all six keys in declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ServiceAvailabilityInputJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceAvailabilityInput>() {
    /**
     * Option indexes 0 to 5 follow this order and are also the case labels and mask bit positions
     * in fromJson, so adding or reordering a key means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("facilityId", "serviceCatalogId",
        "day", "liveEvent", "inFacility", "onlyTheseStaffs")

    /**
     * Shared by facilityId and serviceCatalogId; the Boolean delegate below is likewise shared by
     * liveEvent and inFacility.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "facilityId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "day")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "liveEvent")

    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "onlyTheseStaffs")

    @Volatile
    private var constructorRef: Constructor<ServiceAvailabilityInput>? = null

    override fun fromJson(reader: JsonReader): ServiceAvailabilityInput {
        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON.
        var mask = -1
        var facilityId: String? = null
        var serviceCatalogId: String? = null
        var day: Int? = null
        var liveEvent: Boolean? = null
        var inFacility: Boolean? = null
        var onlyTheseStaffs: List<String?>? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a key outside options without consuming it, so the name
            // and its whole value are skipped; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    facilityId = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so it counts as present and
                    // yields null, the same as the default would.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    serviceCatalogId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    day = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    liveEvent = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    inFacility = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    onlyTheseStaffs = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // With all six bits cleared, -1 becomes 0xffffffc0 (bits 0 to 5 off), so the plain
        // constructor is enough.
        if (mask == 0xffffffc0.toInt()) {
            return ServiceAvailabilityInput(
                facilityId = facilityId,
                serviceCatalogId = serviceCatalogId,
                day = day,
                liveEvent = liveEvent,
                inFacility = inFacility,
                onlyTheseStaffs = onlyTheseStaffs
            )
        } else {
            // Some key was missing, so the Kotlin default-argument constructor takes the six
            // values, the mask and a marker, and uses the declared default for each parameter
            // whose bit is still set; JSON without facilityId, for example, gives mask 0xffffffc1.
            val localConstructor: Constructor<ServiceAvailabilityInput> =
                this.constructorRef ?: ServiceAvailabilityInput::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also { this.constructorRef = it }
            return localConstructor.newInstance(
                facilityId,
                serviceCatalogId,
                day,
                liveEvent,
                inFacility,
                onlyTheseStaffs,
                mask,
                null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ServiceAvailabilityInput?) {
        // Null input throws here; wrapping the adapter with nullSafe() makes Moshi write a JSON
        // null instead of calling this.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facilityId")
        // Null properties are still passed to the writer, which under Moshi's defaults drops the
        // name and the null unless serializeNulls is on.
        nullableStringAdapter.toJson(writer, value_.facilityId)
        writer.name("serviceCatalogId")
        nullableStringAdapter.toJson(writer, value_.serviceCatalogId)
        writer.name("day")
        nullableIntAdapter.toJson(writer, value_.day)
        writer.name("liveEvent")
        nullableBooleanAdapter.toJson(writer, value_.liveEvent)
        writer.name("inFacility")
        nullableBooleanAdapter.toJson(writer, value_.inFacility)
        writer.name("onlyTheseStaffs")
        nullableListOfStringAdapter.toJson(writer, value_.onlyTheseStaffs)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the
        // parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("ServiceAvailabilityInput")
                .append(')')
        }
    }
}
