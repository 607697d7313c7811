/*
 * Converts ServiceAvailabilityOutput with Moshi by delegating the availabilities list to an
 * adapter for List<ServiceAvailability>, which Moshi builds from the element adapter it resolves
 * for ServiceAvailability. Only one key is tracked, so just bit 0 of the mask carries meaning.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ServiceAvailabilityOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceAvailabilityOutput>() {
    /**
     * Single option: index 0 maps to availabilities and to bit 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("availabilities")

    private val nullableListOfServiceAvailabilityAdapter: JsonAdapter<List<ServiceAvailability?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ServiceAvailability::class.java),
        emptySet(), "availabilities")

    @Volatile
    private var constructorRef: Constructor<ServiceAvailabilityOutput>? = null

    override fun fromJson(reader: JsonReader): ServiceAvailabilityOutput {
        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON.
        var mask = -1
        var availabilities: List<ServiceAvailability?>? = null
        // Any other key is skipped along with its value; the list that is read may be null or
        // contain null entries.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    availabilities = nullableListOfServiceAvailabilityAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means availabilities was read, even as null; an object without that key keeps
        // mask -1 and goes through the reflected constructor so the declared default applies.
        if (mask == 0xfffffffe.toInt()) {
            return ServiceAvailabilityOutput(availabilities = availabilities)
        } else {
            val localConstructor: Constructor<ServiceAvailabilityOutput> = constructorRef ?:
            ServiceAvailabilityOutput::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also { constructorRef = it }
            // Arguments are the list, the mask and null for the marker parameter.
            return localConstructor.newInstance(availabilities, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, output: ServiceAvailabilityOutput?) {
        if (output == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("availabilities")
        nullableListOfServiceAvailabilityAdapter.toJson(writer, output.availabilities)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 is 21 for the prefix plus 25 for the class name plus 1 for the parenthesis.
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("ServiceAvailabilityOutput")
                .append(')')
        }
    }
}
