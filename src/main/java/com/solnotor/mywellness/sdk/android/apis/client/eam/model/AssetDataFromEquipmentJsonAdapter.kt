/*
 * Reads and writes AssetDataFromEquipment by hand on a Moshi JsonReader and JsonWriter. The
 * constructor asks the given Moshi for one adapter per property type. Both directions hand each
 * value to those adapters, so Machine, Network and the list elements are handled by their own
 * adapters. fromJson collects values into locals and builds the object once the JSON object
 * closes, and toJson emits the five keys in one fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AssetDataFromEquipmentJsonAdapter(moshi: Moshi) : JsonAdapter<AssetDataFromEquipment>() {
    /**
     * The when branches in fromJson use these positions, so 0 is MessageCount and 4 is
     * PropertiesNotified. Reordering or inserting names here means renumbering those branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "MessageCount",
            "Machine",
            "Network",
            "EventsNotified",
            "PropertiesNotified"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(),
        "messageCount"
    )

    private val nullableMachineAdapter: JsonAdapter<Machine?> =
        moshi.adapter<Machine?>(
            Machine::class.java,
            emptySet(), "machine"
        )

    private val nullableNetworkAdapter: JsonAdapter<Network?> =
        moshi.adapter<Network?>(
            Network::class.java,
            emptySet(), "network"
        )

    /**
     * Both list adapters are requested for MutableList of the element type, which at runtime is
     * the same java.util.List that a Kotlin List maps to, so the result can be stored as List.
     */
    private val nullableListOfEventsNotifiedAdapter: JsonAdapter<List<EventsNotified>?> =
        moshi.adapter<List<EventsNotified>?>(
            Types.newParameterizedType(
                MutableList::class.java, EventsNotified::class.java
            ),
            emptySet(), "eventsNotified"
        )

    private val nullableListOfPropertiesNotifiedAdapter: JsonAdapter<List<PropertiesNotified>?> =
        moshi.adapter<List<PropertiesNotified>?>(
            Types.newParameterizedType(
                MutableList::class.java, PropertiesNotified::class.java
            ),
            emptySet(), "propertiesNotified"
        )

    override fun fromJson(reader: JsonReader): AssetDataFromEquipment {
        var messageCount: Int? = null
        var machine: Machine? = null
        var network: Network? = null
        var eventsNotified: List<EventsNotified>? = null
        var propertiesNotified: List<PropertiesNotified>? = null

        // Keys may come in any order, and a missing key leaves its local null. A repeated key is
        // read each time, so the last value wins. For example,
        // {"Network":{},"Extra":5,"MessageCount":3} gives selectName results 2, -1 and 0. Network
        // and messageCount are set, Extra is dropped and both lists stay null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    messageCount = nullableIntAdapter.fromJson(reader)

                1 ->
                    machine = nullableMachineAdapter.fromJson(reader)

                2 ->
                    network = nullableNetworkAdapter.fromJson(reader)

                3 ->
                    eventsNotified = nullableListOfEventsNotifiedAdapter.fromJson(reader)

                4 ->
                    propertiesNotified = nullableListOfPropertiesNotifiedAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AssetDataFromEquipment(
            messageCount = messageCount,
            machine = machine,
            network = network,
            eventsNotified = eventsNotified,
            propertiesNotified = propertiesNotified
        )
    }

    override fun toJson(writer: JsonWriter, value: AssetDataFromEquipment?) {
        // Only the top-level value is refused when null. Null properties are passed to the field
        // adapters, and whether they appear as JSON nulls or are left out depends on the writer's
        // serializeNulls setting.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("MessageCount")
        nullableIntAdapter.toJson(writer, value.messageCount)

        writer.name("Machine")
        nullableMachineAdapter.toJson(writer, value.machine)

        writer.name("Network")
        nullableNetworkAdapter.toJson(writer, value.network)

        writer.name("EventsNotified")
        nullableListOfEventsNotifiedAdapter.toJson(writer, value.eventsNotified)

        writer.name("PropertiesNotified")
        nullableListOfPropertiesNotifiedAdapter.toJson(writer, value.propertiesNotified)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AssetDataFromEquipment" + ")"
    }
}
