/*
 * Converts ServiceAvailability, which holds a start hour, start minutes and a staff list, to and
 * from JSON with Moshi. As in the input adapter, a three-bit presence mask chooses between the
 * direct constructor and a cached, reflected default-argument constructor. toJson writes all three
 * keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ServiceAvailabilityJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceAvailability>() {
    /**
     * Indexes 0, 1 and 2 match the case labels and bits 0, 1 and 2 of the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startHour", "startMinutes", "staffs")
    /**
     * Used for both startHour and startMinutes.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "startHour")
    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "staffs")
    @Volatile
    private var constructorRef: Constructor<ServiceAvailability>? = null
    override fun fromJson(reader: JsonReader): ServiceAvailability {
        reader.beginObject()
        var startHour: Int? = null
        var startMinutes: Int? = null
        var staffs: List<String?>? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask = -1
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values, so extra fields do not make
            // parsing fail.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    startHour = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    startMinutes = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    staffs = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // -8 is 0xfffffff8, which is -1 with its three low bits cleared, so all three keys were
        // read; a missing startMinutes would leave -6.
        if (mask == "-8".toInt()) {
            return ServiceAvailability(startHour, startMinutes, staffs)
        } else {
            // The parameter types must match the synthetic constructor exactly: the three values,
            // then the Int mask, then the marker class, which receives null in the call below.
            val localConstructor: Constructor<ServiceAvailability> =
                this.constructorRef ?: ServiceAvailability::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also { this.constructorRef = it }
            return localConstructor.newInstance(startHour, startMinutes, staffs, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, availability: ServiceAvailability?) {
        // Null input throws; wrapping the adapter with nullSafe() handles null before this method
        // is reached.
        if (availability == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startHour")
        nullableIntAdapter.toJson(writer, availability.startHour)
        writer.name("startMinutes")
        nullableIntAdapter.toJson(writer, availability.startMinutes)
        writer.name("staffs")
        nullableListOfStringAdapter.toJson(writer, availability.staffs)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is 21 prefix characters plus 19 for the class name plus 1 for the parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("ServiceAvailability")
                .append(')')
        }
    }
}
