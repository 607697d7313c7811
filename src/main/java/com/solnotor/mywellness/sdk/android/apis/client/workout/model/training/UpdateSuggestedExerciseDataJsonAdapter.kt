/*
 * Converts UpdateSuggestedExerciseData to and from JSON. It resolves four per-type adapters from
 * Moshi up front and reads keys in any order, recording which ones appeared. Only the recorded
 * keys are copied onto a new instance. toJson writes the four names in alphabetical order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.GenericPhysicalActivityData

class UpdateSuggestedExerciseDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateSuggestedExerciseData>() {
    /**
     * These names are sorted alphabetically, not in the class's declaration order, so "data" is
     * index 0 and "suggestionId" is index 3. The when branches rely on these exact indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "goal", "scope", "suggestionId")

    private val nullableGenericPhysicalActivityDataAdapter: JsonAdapter<GenericPhysicalActivityData?> =
        moshi.adapter<GenericPhysicalActivityData?>(GenericPhysicalActivityData::class.java, emptySet(),
            "data")

    private val nullableSpecificGoalTypesAdapter: JsonAdapter<SpecificGoalTypes?> =
        moshi.adapter<SpecificGoalTypes?>(SpecificGoalTypes::class.java, emptySet(), "goal")

    private val nullableScopeTypesAdapter: JsonAdapter<ScopeTypes?> =
        moshi.adapter<ScopeTypes?>(ScopeTypes::class.java, emptySet(), "scope")

    /**
     * The boxed Integer type lets "suggestionId": null read as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "suggestionId")

    override fun fromJson(reader: JsonReader): UpdateSuggestedExerciseData {
      var data: GenericPhysicalActivityData? = null
      var goal: SpecificGoalTypes? = null
      var scope: ScopeTypes? = null
      var suggestionId: Int? = null
      // For example, {"goal":null,"x":1} sets goal_set and skips "x", leaving data, scope and
      // suggestionId untouched on the result.
      var data_set = false
      var goal_set = false
      var scope_set = false
      var suggestionId_set = false
        reader.beginObject()
        while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
          -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // Skipping both the name and its value keeps the reader positioned at the next key or at
        // the end of the object.
        reader.skipValue()
      }

          0 -> {
        data = this.nullableGenericPhysicalActivityDataAdapter.fromJson(reader)
        data_set = true
      }

          1 -> {
        goal = this.nullableSpecificGoalTypesAdapter.fromJson(reader)
        goal_set = true
      }

          2 -> {
        scope = this.nullableScopeTypesAdapter.fromJson(reader)
        scope_set = true
      }

          3 -> {
        suggestionId = this.nullableIntAdapter.fromJson(reader)
        suggestionId_set = true
      }
    }
    }
        reader.endObject()
    // The no-arg constructor leaves every field null, so properties without a set flag stay null.
    val _result = UpdateSuggestedExerciseData()
    if (data_set) {
        _result.data = data
    }
    if (goal_set) {
        _result.goal = goal
    }
    if (scope_set) {
        _result.scope = scope
    }
    if (suggestionId_set) {
        _result.suggestionId = suggestionId
    }
    return _result
    }

  override fun toJson(writer: JsonWriter, value: UpdateSuggestedExerciseData?) {
    // A null value throws at once; callers that need to write null must use nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    this.nullableGenericPhysicalActivityDataAdapter.toJson(writer, value.data)
    writer.name("goal")
    this.nullableSpecificGoalTypesAdapter.toJson(writer, value.goal)
    writer.name("scope")
    this.nullableScopeTypesAdapter.toJson(writer, value.scope)
    writer.name("suggestionId")
    this.nullableIntAdapter.toJson(writer, value.suggestionId)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity of 49 is 21 for the prefix, 27 for the class name and 1 for ')'.
    val sb_ = StringBuilder(49)
    sb_.append("GeneratedJsonAdapter(").append("UpdateSuggestedExerciseData").append(')')
    return sb_.toString()
    }
}
