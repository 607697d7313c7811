/*
 * Converts CurrentWorkoutSession to and from a JSON object with the keys hasCurrentWorkout and
 * workoutSession, and hands each value to the adapter Moshi supplies for its type.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** The Moshi adapter [CurrentWorkoutSession] asks for (@JsonClass(generateAdapter = true)): both fields may be absent. */
class CurrentWorkoutSessionJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentWorkoutSession>() {

    /**
     * Names are matched by position: selectName returns 0 for hasCurrentWorkout and 1 for
     * workoutSession, so reordering these strings swaps the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hasCurrentWorkout", "workoutSession")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType)

    private val sessionAdapter: JsonAdapter<WorkoutSession?> = moshi.adapter(WorkoutSession::class.java)

    override fun fromJson(reader: JsonReader): CurrentWorkoutSession {
        var hasCurrentWorkout: Boolean? = null
        var workoutSession: WorkoutSession? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Key order in the JSON does not matter, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> hasCurrentWorkout = booleanAdapter.fromJson(reader)
                1 -> workoutSession = sessionAdapter.fromJson(reader)
                else -> {
                    // selectName returned -1 without consuming the unknown name, so both the name
                    // and its value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CurrentWorkoutSession(hasCurrentWorkout, workoutSession)
    }

    override fun toJson(writer: JsonWriter, value: CurrentWorkoutSession?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("hasCurrentWorkout")
        booleanAdapter.toJson(writer, value.hasCurrentWorkout)
        writer.name("workoutSession")
        sessionAdapter.toJson(writer, value.workoutSession)
        writer.endObject()
    }
}
