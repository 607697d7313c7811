/*
 * Maps a JSON object to UserProgramSmallModel.UserTrainingProgramDetails and back, using Moshi's
 * streaming JsonReader and JsonWriter. The adapters for the field types are fetched from the Moshi
 * instance once, in the constructor, and are reused by every fromJson and toJson call. fromJson
 * matches each key against `options` by position and hands the value to the adapter for that type.
 * It fills locals that start as null and builds the model only after the closing brace. toJson
 * writes the same 21 keys in the same order. The five nested objects are read and written by the
 * adapters Moshi supplies for their classes.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserProgramSmallModel_UserTrainingProgramDetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails>() {
    /**
     * The position of each name here is the index that selectName returns, and the numbered
     * branches in fromJson depend on it. For example, "assignedOn" gives 4 and
     * "workoutSessionsSize" gives 20. Inserting a name in the middle would shift every later
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "userMeasurementSystemType",
        "libraryTrainingProgramId",
        "assignedOn",
        "lastUpdateDate",
        "lastUpdateBy",
        "assignedByFacilityId",
        "description",
        "pictureUrl",
        "planAuthor",
        "editMode",
        "assignedFrom",
        "workoutDuration",
        "targetWorkouts",
        "targetWorkoutPerWeek",
        "workoutRotationMode",
        "expertiseLevel",
        "mainGoal",
        "specificGoal",
        "workoutSessionsSize"
    )

    /**
     * This one adapter instance reads and writes all fourteen String fields; "id" is only the
     * field name passed to the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Int::class.javaObjectType asks for boxed java.lang.Integer rather than primitive int,
     * matching the Int? locals. The adapter is shared by targetWorkouts and workoutSessionsSize.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "targetWorkouts")

    /**
     * This adapter and the three that follow are looked up once per instance of this class, so the
     * nested-type lookup cost is not paid on each parse.
     */
    private val nullableTargetWorkoutPerWeekAdapter:
            JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails.TargetWorkoutPerWeek?> =
        moshi.adapter(
            UserProgramSmallModel.UserTrainingProgramDetails.TargetWorkoutPerWeek::class.java,
            emptySet(),
            "targetWorkoutPerWeek"
        )

    private val nullableWorkoutRotationModeAdapter:
            JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails.WorkoutRotationMode?> =
        moshi.adapter(
            UserProgramSmallModel.UserTrainingProgramDetails.WorkoutRotationMode::class.java,
            emptySet(),
            "workoutRotationMode"
        )

    private val nullableExpertiseLevelAdapter:
            JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails.ExpertiseLevel?> =
        moshi.adapter(
            UserProgramSmallModel.UserTrainingProgramDetails.ExpertiseLevel::class.java,
            emptySet(),
            "expertiseLevel"
        )

    private val nullableMainGoalAdapter:
            JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails.MainGoal?> =
        moshi.adapter(
            UserProgramSmallModel.UserTrainingProgramDetails.MainGoal::class.java,
            emptySet(),
            "mainGoal"
        )

    private val nullableSpecificGoalAdapter:
            JsonAdapter<UserProgramSmallModel.UserTrainingProgramDetails.SpecificGoal?> =
        moshi.adapter(
            UserProgramSmallModel.UserTrainingProgramDetails.SpecificGoal::class.java,
            emptySet(),
            "specificGoal"
        )

    /**
     * Every local starts as null. A key absent from the JSON leaves its field null, and a repeated
     * key keeps its last value: {"name":"A","name":"B"} yields name "B".
     */
    override fun fromJson(reader: JsonReader): UserProgramSmallModel.UserTrainingProgramDetails {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var userMeasurementSystemType: String? = null
        var libraryTrainingProgramId: String? = null
        var assignedOn: String? = null
        var lastUpdateDate: String? = null
        var lastUpdateBy: String? = null
        var assignedByFacilityId: String? = null
        var description: String? = null
        var pictureUrl: String? = null
        var planAuthor: String? = null
        var editMode: String? = null
        var assignedFrom: String? = null
        var workoutDuration: String? = null
        var targetWorkouts: Int? = null
        var targetWorkoutPerWeek: UserProgramSmallModel.UserTrainingProgramDetails.TargetWorkoutPerWeek? =
            null
        var workoutRotationMode: UserProgramSmallModel.UserTrainingProgramDetails.WorkoutRotationMode? =
            null
        var expertiseLevel: UserProgramSmallModel.UserTrainingProgramDetails.ExpertiseLevel? = null
        var mainGoal: UserProgramSmallModel.UserTrainingProgramDetails.MainGoal? = null
        var specificGoal: UserProgramSmallModel.UserTrainingProgramDetails.SpecificGoal? = null
        var workoutSessionsSize: Int? = null
        // Each pass consumes one name/value pair, and the loop stops at the object's closing
        // brace; key order in the input does not matter.
        while (reader.hasNext()) {
            // selectName consumes the name only when it matches an entry of `options`; otherwise
            // it returns -1 and leaves the name unread.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> userMeasurementSystemType = nullableStringAdapter.fromJson(reader)
                3 -> libraryTrainingProgramId = nullableStringAdapter.fromJson(reader)
                4 -> assignedOn = nullableStringAdapter.fromJson(reader)
                5 -> lastUpdateDate = nullableStringAdapter.fromJson(reader)
                6 -> lastUpdateBy = nullableStringAdapter.fromJson(reader)
                7 -> assignedByFacilityId = nullableStringAdapter.fromJson(reader)
                8 -> description = nullableStringAdapter.fromJson(reader)
                9 -> pictureUrl = nullableStringAdapter.fromJson(reader)
                10 -> planAuthor = nullableStringAdapter.fromJson(reader)
                11 -> editMode = nullableStringAdapter.fromJson(reader)
                12 -> assignedFrom = nullableStringAdapter.fromJson(reader)
                13 -> workoutDuration = nullableStringAdapter.fromJson(reader)
                // This branch and branch 20 share nullableIntAdapter.
                14 -> targetWorkouts = nullableIntAdapter.fromJson(reader)
                15 -> targetWorkoutPerWeek = nullableTargetWorkoutPerWeekAdapter.fromJson(reader)
                16 -> workoutRotationMode = nullableWorkoutRotationModeAdapter.fromJson(reader)
                17 -> expertiseLevel = nullableExpertiseLevelAdapter.fromJson(reader)
                18 -> mainGoal = nullableMainGoalAdapter.fromJson(reader)
                19 -> specificGoal = nullableSpecificGoalAdapter.fromJson(reader)
                20 -> workoutSessionsSize = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key such as "foo", the name is still pending, so skipName
                    // must run before skipValue. skipValue then drops the whole value, including a
                    // nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject checks that the reader is at the closing brace and leaves the enclosing reader
        // positioned just after this object.
        reader.endObject()
        // The values are passed through as read; no defaults or checks are applied, so a missing
        // nested object stays null.
        return UserProgramSmallModel.UserTrainingProgramDetails(
            id = id,
            name = name,
            userMeasurementSystemType = userMeasurementSystemType,
            libraryTrainingProgramId = libraryTrainingProgramId,
            assignedOn = assignedOn,
            lastUpdateDate = lastUpdateDate,
            lastUpdateBy = lastUpdateBy,
            assignedByFacilityId = assignedByFacilityId,
            description = description,
            pictureUrl = pictureUrl,
            planAuthor = planAuthor,
            editMode = editMode,
            assignedFrom = assignedFrom,
            workoutDuration = workoutDuration,
            targetWorkouts = targetWorkouts,
            targetWorkoutPerWeek = targetWorkoutPerWeek,
            workoutRotationMode = workoutRotationMode,
            expertiseLevel = expertiseLevel,
            mainGoal = mainGoal,
            specificGoal = specificGoal,
            workoutSessionsSize = workoutSessionsSize
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserProgramSmallModel.UserTrainingProgramDetails?
    ) {
        // A null top-level value is rejected rather than written as JSON null; callers that may
        // pass null must wrap this adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written, even when its value is null; whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("userMeasurementSystemType")
        nullableStringAdapter.toJson(writer, value.userMeasurementSystemType)
        writer.name("libraryTrainingProgramId")
        nullableStringAdapter.toJson(writer, value.libraryTrainingProgramId)
        writer.name("assignedOn")
        nullableStringAdapter.toJson(writer, value.assignedOn)
        writer.name("lastUpdateDate")
        nullableStringAdapter.toJson(writer, value.lastUpdateDate)
        writer.name("lastUpdateBy")
        nullableStringAdapter.toJson(writer, value.lastUpdateBy)
        writer.name("assignedByFacilityId")
        nullableStringAdapter.toJson(writer, value.assignedByFacilityId)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("pictureUrl")
        nullableStringAdapter.toJson(writer, value.pictureUrl)
        writer.name("planAuthor")
        nullableStringAdapter.toJson(writer, value.planAuthor)
        writer.name("editMode")
        nullableStringAdapter.toJson(writer, value.editMode)
        writer.name("assignedFrom")
        nullableStringAdapter.toJson(writer, value.assignedFrom)
        writer.name("workoutDuration")
        nullableStringAdapter.toJson(writer, value.workoutDuration)
        writer.name("targetWorkouts")
        nullableIntAdapter.toJson(writer, value.targetWorkouts)
        writer.name("targetWorkoutPerWeek")
        nullableTargetWorkoutPerWeekAdapter.toJson(writer, value.targetWorkoutPerWeek)
        writer.name("workoutRotationMode")
        nullableWorkoutRotationModeAdapter.toJson(writer, value.workoutRotationMode)
        writer.name("expertiseLevel")
        nullableExpertiseLevelAdapter.toJson(writer, value.expertiseLevel)
        writer.name("mainGoal")
        nullableMainGoalAdapter.toJson(writer, value.mainGoal)
        writer.name("specificGoal")
        nullableSpecificGoalAdapter.toJson(writer, value.specificGoal)
        writer.name("workoutSessionsSize")
        nullableIntAdapter.toJson(writer, value.workoutSessionsSize)
        writer.endObject()
    }

    /**
     * The capacity 70 equals the result's length, 21 for "GeneratedJsonAdapter(" plus 48 for the
     * type name plus 1 for ")", so the builder never grows.
     */
    override fun toString(): String = buildString(70) {
        append("GeneratedJsonAdapter(").append("UserProgramSmallModel.UserTrainingProgramDetails")
            .append(')')
    }
}
