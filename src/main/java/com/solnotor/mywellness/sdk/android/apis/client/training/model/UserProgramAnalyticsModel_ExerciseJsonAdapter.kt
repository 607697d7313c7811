/*
 * Converts an Exercise to and from a flat JSON object of 21 keys, none of them required. One
 * adapter per value type is resolved from Moshi at construction and shared by every key of that
 * type: the string adapter serves nine keys and the Int adapter six. Reading fills one local per
 * key in whatever order keys arrive and builds the Exercise after the closing brace, leaving
 * absent or null keys as null and skipping unknown ones. Writing names every key in table order
 * and passes each value, null included, to its adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class UserProgramAnalyticsModel_ExerciseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserProgramAnalyticsModel.Exercise>() {

  /**
   * The position of each name is the index selectName returns and the when branch in fromJson
   * uses, e.g. "position" is 5 and "analytics" is 20; inserting or removing a name shifts every
   * later index, so the table and the branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "equipmentCode",
      "equipmentName", "equipmentPictureUrl", "targets", "position", "physicalActivityId",
      "canBeDoneOnEquipments", "physicalActivityType", "pictureUrl", "tutorialVideoUrl",
      "videoUrl", "executionStatus", "properties", "steps", "move", "calories", "doneMove",
      "doneCalories", "extData", "analytics")

  /**
   * The "name" argument only labels error messages; this adapter is also used for the other eight
   * string keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null reads as null instead of
   * failing as a primitive int would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "equipmentCode")

  /**
   * A List<String> type token has to be built with Types because the element type is erased from
   * List::class.java.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "targets")

  /**
   * Elements use the boxed Integer type, matching List<Int> at runtime.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
          emptySet(), "canBeDoneOnEquipments")

  private val nullableListOfPropertyModelAdapter: JsonAdapter<List<PropertyModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PropertyModel::class.java),
          emptySet(), "properties")

  private val nullableListOfStepModelAdapter: JsonAdapter<List<StepModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StepModel::class.java), emptySet(),
          "steps")

  private val nullableExtDataAdapter: JsonAdapter<UserProgramAnalyticsModel.Exercise.ExtData?> =
      moshi.adapter(UserProgramAnalyticsModel.Exercise.ExtData::class.java, emptySet(), "extData")

  private val nullableAnalyticsAdapter: JsonAdapter<UserProgramAnalyticsModel.Exercise.Analytics?> =
      moshi.adapter(UserProgramAnalyticsModel.Exercise.Analytics::class.java, emptySet(),
          "analytics")

  /**
   * Every key maps to a nullable constructor parameter, so unlike the single-key adapters no
   * presence check follows the loop.
   */
  override fun fromJson(reader: JsonReader): UserProgramAnalyticsModel.Exercise {
    var name: String? = null
    var equipmentCode: Int? = null
    var equipmentName: String? = null
    var equipmentPictureUrl: String? = null
    var targets: List<String>? = null
    var position: Int? = null
    var physicalActivityId: String? = null
    var canBeDoneOnEquipments: List<Int>? = null
    var physicalActivityType: String? = null
    var pictureUrl: String? = null
    var tutorialVideoUrl: String? = null
    var videoUrl: String? = null
    var executionStatus: String? = null
    var properties: List<PropertyModel>? = null
    var steps: List<StepModel>? = null
    var move: Int? = null
    var calories: Int? = null
    var doneMove: Int? = null
    var doneCalories: Int? = null
    var extData: UserProgramAnalyticsModel.Exercise.ExtData? = null
    var analytics: UserProgramAnalyticsModel.Exercise.Analytics? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // JSON null yields null here without error; a duplicate key overwrites the earlier value.
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> equipmentCode = nullableIntAdapter.fromJson(reader)
        2 -> equipmentName = nullableStringAdapter.fromJson(reader)
        3 -> equipmentPictureUrl = nullableStringAdapter.fromJson(reader)
        4 -> targets = nullableListOfStringAdapter.fromJson(reader)
        5 -> position = nullableIntAdapter.fromJson(reader)
        6 -> physicalActivityId = nullableStringAdapter.fromJson(reader)
        7 -> canBeDoneOnEquipments = nullableListOfIntAdapter.fromJson(reader)
        8 -> physicalActivityType = nullableStringAdapter.fromJson(reader)
        9 -> pictureUrl = nullableStringAdapter.fromJson(reader)
        10 -> tutorialVideoUrl = nullableStringAdapter.fromJson(reader)
        11 -> videoUrl = nullableStringAdapter.fromJson(reader)
        12 -> executionStatus = nullableStringAdapter.fromJson(reader)
        13 -> properties = nullableListOfPropertyModelAdapter.fromJson(reader)
        14 -> steps = nullableListOfStepModelAdapter.fromJson(reader)
        15 -> move = nullableIntAdapter.fromJson(reader)
        16 -> calories = nullableIntAdapter.fromJson(reader)
        17 -> doneMove = nullableIntAdapter.fromJson(reader)
        18 -> doneCalories = nullableIntAdapter.fromJson(reader)
        19 -> extData = nullableExtDataAdapter.fromJson(reader)
        20 -> analytics = nullableAnalyticsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader positioned on the next name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; it must follow the loop, which ends only when hasNext reports no
    // more names.
    reader.endObject()

    // Named arguments pass each local straight through, so an absent key and an explicit null give
    // the same Exercise.
    return UserProgramAnalyticsModel.Exercise(
        name = name,
        equipmentCode = equipmentCode,
        equipmentName = equipmentName,
        equipmentPictureUrl = equipmentPictureUrl,
        targets = targets,
        position = position,
        physicalActivityId = physicalActivityId,
        canBeDoneOnEquipments = canBeDoneOnEquipments,
        physicalActivityType = physicalActivityType,
        pictureUrl = pictureUrl,
        tutorialVideoUrl = tutorialVideoUrl,
        videoUrl = videoUrl,
        executionStatus = executionStatus,
        properties = properties,
        steps = steps,
        move = move,
        calories = calories,
        doneMove = doneMove,
        doneCalories = doneCalories,
        extData = extData,
        analytics = analytics
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: UserProgramAnalyticsModel.Exercise?) {
    // Null values are refused; callers wanting null output wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, each followed by its value from the
    // matching adapter.
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("equipmentCode")
    nullableIntAdapter.toJson(writer, value_.equipmentCode)
    writer.name("equipmentName")
    nullableStringAdapter.toJson(writer, value_.equipmentName)
    writer.name("equipmentPictureUrl")
    nullableStringAdapter.toJson(writer, value_.equipmentPictureUrl)
    writer.name("targets")
    nullableListOfStringAdapter.toJson(writer, value_.targets)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.name("physicalActivityId")
    nullableStringAdapter.toJson(writer, value_.physicalActivityId)
    writer.name("canBeDoneOnEquipments")
    nullableListOfIntAdapter.toJson(writer, value_.canBeDoneOnEquipments)
    writer.name("physicalActivityType")
    nullableStringAdapter.toJson(writer, value_.physicalActivityType)
    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value_.pictureUrl)
    writer.name("tutorialVideoUrl")
    nullableStringAdapter.toJson(writer, value_.tutorialVideoUrl)
    writer.name("videoUrl")
    nullableStringAdapter.toJson(writer, value_.videoUrl)
    writer.name("executionStatus")
    nullableStringAdapter.toJson(writer, value_.executionStatus)
    writer.name("properties")
    nullableListOfPropertyModelAdapter.toJson(writer, value_.properties)
    writer.name("steps")
    nullableListOfStepModelAdapter.toJson(writer, value_.steps)
    writer.name("move")
    nullableIntAdapter.toJson(writer, value_.move)
    writer.name("calories")
    nullableIntAdapter.toJson(writer, value_.calories)
    writer.name("doneMove")
    nullableIntAdapter.toJson(writer, value_.doneMove)
    writer.name("doneCalories")
    nullableIntAdapter.toJson(writer, value_.doneCalories)
    writer.name("extData")
    nullableExtDataAdapter.toJson(writer, value_.extData)
    writer.name("analytics")
    nullableAnalyticsAdapter.toJson(writer, value_.analytics)
    writer.endObject()
  }

  /**
   * Capacity 56 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 34 for the
   * model name, 1 for ")".
   */
  override fun toString(): String = buildString(56) {
    append("GeneratedJsonAdapter(").append("UserProgramAnalyticsModel.Exercise").append(')')
  }
}
