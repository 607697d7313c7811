/*
 * Maps a JSON object with eight keys onto a PhysicalActivityStepGroup and serializes it back. Four
 * text fields share one String adapter and four integer fields share one Int adapter, both looked
 * up from the Moshi instance passed to the constructor. fromJson keeps a flag per key to record
 * which ones appeared, then creates the result and assigns only those. toJson writes every key in
 * the options order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PhysicalActivityStepGroupJsonAdapter(moshi: Moshi) :
    JsonAdapter<PhysicalActivityStepGroup>() {
    /**
     * Eight entries, indexed 0 to 7 in this order. The when in fromJson relies on that exact
     * order, so any edit here must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "libraryId", "name", "pictureUrl", "position", "rounds", "stepEnd", "stepStart", "videoUrl"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "libraryId")
    /**
     * The boxed Int lets a JSON null become null, but a number such as 2.5 is not a whole number
     * and makes this adapter throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(), "position")

    override fun fromJson(reader: JsonReader): PhysicalActivityStepGroup {
        var libraryId: String? = null
        var name: String? = null
        var pictureUrl: String? = null
        var position: Int? = null
        var rounds: Int? = null
        var stepEnd: Int? = null
        var stepStart: Int? = null
        var videoUrl: String? = null

        // Eight flags parallel the eight locals. For example, {"rounds":3} sets only roundsSet, so
        // the result gets rounds = 3 and the other seven properties stay null.
        var libraryIdSet = false
        var nameSet = false
        var pictureUrlSet = false
        var positionSet = false
        var roundsSet = false
        var stepEndSet = false
        var stepStartSet = false
        var videoUrlSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the key against the prebuilt options table and returns its index,
            // so branch 4 handles "rounds"; an unlisted key gives -1.
            when (reader.selectName(options)) {
                0 -> {
                    libraryId = nullableStringAdapter.fromJson(reader)
                    libraryIdSet = true
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }
                2 -> {
                    pictureUrl = nullableStringAdapter.fromJson(reader)
                    pictureUrlSet = true
                }
                3 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    positionSet = true
                }
                4 -> {
                    rounds = nullableIntAdapter.fromJson(reader)
                    roundsSet = true
                }
                5 -> {
                    stepEnd = nullableIntAdapter.fromJson(reader)
                    stepEndSet = true
                }
                6 -> {
                    stepStart = nullableIntAdapter.fromJson(reader)
                    stepStartSet = true
                }
                7 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                    videoUrlSet = true
                }
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key. The unknown data is discarded and never reaches the result.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The instance is created only after endObject succeeds, so a reader error partway through
        // the object leaves no partly filled group.
        val result = PhysicalActivityStepGroup()
        if (libraryIdSet) {
            result.libraryId = libraryId
        }
        if (nameSet) {
            result.name = name
        }
        if (pictureUrlSet) {
            result.pictureUrl = pictureUrl
        }
        if (positionSet) {
            result.position = position
        }
        if (roundsSet) {
            result.rounds = rounds
        }
        if (stepEndSet) {
            result.stepEnd = stepEnd
        }
        if (stepStartSet) {
            result.stepStart = stepStart
        }
        if (videoUrlSet) {
            result.videoUrl = videoUrl
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: PhysicalActivityStepGroup?) {
        // A null group is refused with NullPointerException; putting nullSafe() around this
        // adapter writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as options, each value through the String or Int delegate,
        // nulls included.
        writer.beginObject()
        writer.name("libraryId")
        this.nullableStringAdapter.toJson(writer, value.libraryId)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("pictureUrl")
        this.nullableStringAdapter.toJson(writer, value.pictureUrl)
        writer.name("position")
        this.nullableIntAdapter.toJson(writer, value.position)
        writer.name("rounds")
        this.nullableIntAdapter.toJson(writer, value.rounds)
        writer.name("stepEnd")
        this.nullableIntAdapter.toJson(writer, value.stepEnd)
        writer.name("stepStart")
        this.nullableIntAdapter.toJson(writer, value.stepStart)
        writer.name("videoUrl")
        this.nullableStringAdapter.toJson(writer, value.videoUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"PhysicalActivityStepGroup"})"
}
