/*
 * Converts between JSON objects and CounterModel.Summary with Moshi, reading and writing eleven
 * optional aggregate keys. fromJson matches each key against the options table and decodes the
 * value with either the shared Int adapter or the Double adapter taken from the Moshi instance. It
 * constructs the Summary only after the object ends, and toJson writes all eleven keys back in
 * table order. No key is required, so {} reads as a Summary whose members are all null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CounterModel_SummaryJsonAdapter(moshi: Moshi) : JsonAdapter<CounterModel.Summary>() {
    /**
     * The when branches in fromJson use each name's position here as its index, so this order and
     * those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("workoutCount", "daysInterval",
            "daysActive", "totalDistanceRun", "totalDistanceCycle", "totalDistanceRower",
            "totalDuration", "totalCalories", "totalOtherDistance", "totalMove", "avgMove")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "workoutCount")

    /**
     * Only the run, cycle and rower distance totals use this adapter; totalOtherDistance goes
     * through the Int adapter. As a result, 2.5 under "totalDistanceRun" reads as 2.5, while the
     * same value under "totalOtherDistance" fails to read.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "totalDistanceRun")

    /**
     * 42 is the exact output length: 21 for the prefix, 20 for "CounterModel.Summary" and one for
     * the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CounterModel.Summary").append(')')
    }

    /**
     * Every member is nullable and nothing is checked for presence, so missing or null keys just
     * leave nulls. Example: {"workoutCount":3,"totalDistanceRun":12.5,"workoutCount":4} matches 0
     * and stores 3, then matches 3 and stores 12.5. It then matches 0 again, so 4 overwrites the
     * earlier count.
     */
    override fun fromJson(reader: JsonReader): CounterModel.Summary {
        reader.beginObject()
        var workoutCount: Int? = null
        var daysInterval: Int? = null
        var daysActive: Int? = null
        var totalDistanceRun: Double? = null
        var totalDistanceCycle: Double? = null
        var totalDistanceRower: Double? = null
        var totalDuration: Int? = null
        var totalCalories: Int? = null
        var totalOtherDistance: Int? = null
        var totalMove: Int? = null
        var avgMove: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    workoutCount = this.nullableIntAdapter.fromJson(reader)
                }

                1 -> {
                    daysInterval = this.nullableIntAdapter.fromJson(reader)
                }

                2 -> {
                    daysActive = this.nullableIntAdapter.fromJson(reader)
                }

                3 -> {
                    totalDistanceRun = this.nullableDoubleAdapter.fromJson(reader)
                }

                4 -> {
                    totalDistanceCycle = this.nullableDoubleAdapter.fromJson(reader)
                }

                5 -> {
                    totalDistanceRower = this.nullableDoubleAdapter.fromJson(reader)
                }

                6 -> {
                    totalDuration = this.nullableIntAdapter.fromJson(reader)
                }

                7 -> {
                    totalCalories = this.nullableIntAdapter.fromJson(reader)
                }

                8 -> {
                    totalOtherDistance = this.nullableIntAdapter.fromJson(reader)
                }

                9 -> {
                    totalMove = this.nullableIntAdapter.fromJson(reader)
                }

                10 -> {
                    avgMove = this.nullableIntAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped first
                    // and then its value, whatever its shape.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before construction so the reader ends just past the closing brace.
        reader.endObject()
        return CounterModel.Summary(
                workoutCount = workoutCount,
                daysInterval = daysInterval,
                daysActive = daysActive,
                totalDistanceRun = totalDistanceRun,
                totalDistanceCycle = totalDistanceCycle,
                totalDistanceRower = totalDistanceRower,
                totalDuration = totalDuration,
                totalCalories = totalCalories,
                totalOtherDistance = totalOtherDistance,
                totalMove = totalMove,
                avgMove = avgMove
        )
    }

    override fun toJson(writer: JsonWriter, value: CounterModel.Summary?) {
        // A null Summary is refused here; writing null requires wrapping this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Names are written for null members too; whether they appear depends on the writer's
            // serializeNulls setting.
            writer.beginObject()
            writer.name("workoutCount")
            this.nullableIntAdapter.toJson(writer, value.workoutCount)
            writer.name("daysInterval")
            this.nullableIntAdapter.toJson(writer, value.daysInterval)
            writer.name("daysActive")
            this.nullableIntAdapter.toJson(writer, value.daysActive)
            writer.name("totalDistanceRun")
            this.nullableDoubleAdapter.toJson(writer, value.totalDistanceRun)
            writer.name("totalDistanceCycle")
            this.nullableDoubleAdapter.toJson(writer, value.totalDistanceCycle)
            writer.name("totalDistanceRower")
            this.nullableDoubleAdapter.toJson(writer, value.totalDistanceRower)
            writer.name("totalDuration")
            this.nullableIntAdapter.toJson(writer, value.totalDuration)
            writer.name("totalCalories")
            this.nullableIntAdapter.toJson(writer, value.totalCalories)
            writer.name("totalOtherDistance")
            this.nullableIntAdapter.toJson(writer, value.totalOtherDistance)
            writer.name("totalMove")
            this.nullableIntAdapter.toJson(writer, value.totalMove)
            writer.name("avgMove")
            this.nullableIntAdapter.toJson(writer, value.avgMove)
            writer.endObject()
            return
        }
    }
}
