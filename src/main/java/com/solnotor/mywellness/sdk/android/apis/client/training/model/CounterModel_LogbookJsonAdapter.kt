/*
 * Converts between JSON objects and CounterModel.Logbook through Moshi's streaming reader and
 * writer, with one required string key, "id", and twelve optional keys. Reading matches each key
 * against a fixed options table and hands the value to a per-type adapter. These adapters come
 * from the Moshi instance at construction. The Logbook is built only after the object has closed.
 * Writing emits all thirteen keys in a fixed order through the same adapters, and one Int adapter
 * serves all ten integer members.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CounterModel_LogbookJsonAdapter(moshi: Moshi) : JsonAdapter<CounterModel.Logbook>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order. Inserting a name anywhere but the end shifts every later
     * index and routes values into the wrong members.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "partitionDate",
            "duration", "calories", "runningDistance", "cyclingDistance", "rowingDistance",
            "otherDistance", "move", "movesTarget", "movergy", "movergyLevel")

    /**
     * This String adapter hands back null for a JSON null, and fromJson turns that null into an
     * error for "id" rather than storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val nullableLogbookTypeAdapter: JsonAdapter<CounterModel.LogbookType?> =
            moshi.adapter<CounterModel.LogbookType?>(CounterModel.LogbookType::class.java,
            emptySet(), "type")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
            emptySet(), "partitionDate")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "duration")

    private val nullableMovergyLevelAdapter: JsonAdapter<CounterModel.MovergyLevel?> =
            moshi.adapter<CounterModel.MovergyLevel?>(CounterModel.MovergyLevel::class.java,
            emptySet(), "movergyLevel")

    /**
     * The capacity 42 is the exact length of the result: 21 characters for the prefix, 20 for
     * "CounterModel.Logbook" and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CounterModel.Logbook").append(')')
    }

    /**
     * Each branch simply assigns, so a repeated key keeps its last value and an absent key leaves
     * its member null. Example: {"id":"a1","move":5,"extra":true} selects 0, then 9, then -1 for
     * "extra", whose name and value are skipped. The result is Logbook(id="a1", move=5) with the
     * other eleven members null.
     */
    override fun fromJson(reader: JsonReader): CounterModel.Logbook {
        reader.beginObject()
        var id: String? = null
        var type: CounterModel.LogbookType? = null
        var partitionDate: Long? = null
        var duration: Int? = null
        var calories: Int? = null
        var runningDistance: Int? = null
        var cyclingDistance: Int? = null
        var rowingDistance: Int? = null
        var otherDistance: Int? = null
        var move: Int? = null
        var movesTarget: Int? = null
        var movergy: Int? = null
        var movergyLevel: CounterModel.MovergyLevel? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null under "id" fails here at once, naming the key and the reader's
                    // path; an absent "id" is caught only after the loop.
                    id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }

                1 -> {
                    type = this.nullableLogbookTypeAdapter.fromJson(reader)
                }

                2 -> {
                    partitionDate = this.nullableLongAdapter.fromJson(reader)
                }

                3 -> {
                    duration = this.nullableIntAdapter.fromJson(reader)
                }

                4 -> {
                    calories = this.nullableIntAdapter.fromJson(reader)
                }

                5 -> {
                    runningDistance = this.nullableIntAdapter.fromJson(reader)
                }

                6 -> {
                    cyclingDistance = this.nullableIntAdapter.fromJson(reader)
                }

                7 -> {
                    rowingDistance = this.nullableIntAdapter.fromJson(reader)
                }

                8 -> {
                    otherDistance = this.nullableIntAdapter.fromJson(reader)
                }

                9 -> {
                    move = this.nullableIntAdapter.fromJson(reader)
                }

                10 -> {
                    movesTarget = this.nullableIntAdapter.fromJson(reader)
                }

                11 -> {
                    movergy = this.nullableIntAdapter.fromJson(reader)
                }

                12 -> {
                    movergyLevel = this.nullableMovergyLevelAdapter.fromJson(reader)
                }

                -1 -> {
                    // An unmatched name is not consumed by selectName, so it has to be skipped
                    // before its value, otherwise skipValue would land on the name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object before construction leaves the reader just past the closing brace for
        // whatever reads next, and it fails if the object is malformed.
        reader.endObject()
        // Reaching this point without any "id" key throws a missing-property error instead of
        // building a Logbook with no id.
        return CounterModel.Logbook(
                id =id ?:  throw Util.missingProperty("id", "id", reader),
                type = type,
                partitionDate = partitionDate,
                duration = duration,
                calories = calories,
                runningDistance = runningDistance,
                cyclingDistance = cyclingDistance,
                rowingDistance = rowingDistance,
                otherDistance = otherDistance,
                move = move,
                movesTarget = movesTarget,
                movergy = movergy,
                movergyLevel = movergyLevel
        )
    }

    override fun toJson(writer: JsonWriter, value: CounterModel.Logbook?) {
        // The adapter rejects a null Logbook outright; callers that need to write null must wrap
        // it with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written even when its value is null; whether null members actually appear
        // in the output depends on the writer's serializeNulls setting.
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("type")
        this.nullableLogbookTypeAdapter.toJson(writer, value.type)
        writer.name("partitionDate")
        this.nullableLongAdapter.toJson(writer, value.partitionDate)
        writer.name("duration")
        this.nullableIntAdapter.toJson(writer, value.duration)
        writer.name("calories")
        this.nullableIntAdapter.toJson(writer, value.calories)
        writer.name("runningDistance")
        this.nullableIntAdapter.toJson(writer, value.runningDistance)
        writer.name("cyclingDistance")
        this.nullableIntAdapter.toJson(writer, value.cyclingDistance)
        writer.name("rowingDistance")
        this.nullableIntAdapter.toJson(writer, value.rowingDistance)
        writer.name("otherDistance")
        this.nullableIntAdapter.toJson(writer, value.otherDistance)
        writer.name("move")
        this.nullableIntAdapter.toJson(writer, value.move)
        writer.name("movesTarget")
        this.nullableIntAdapter.toJson(writer, value.movesTarget)
        writer.name("movergy")
        this.nullableIntAdapter.toJson(writer, value.movergy)
        writer.name("movergyLevel")
        this.nullableMovergyLevelAdapter.toJson(writer, value.movergyLevel)
        writer.endObject()
    }
}
