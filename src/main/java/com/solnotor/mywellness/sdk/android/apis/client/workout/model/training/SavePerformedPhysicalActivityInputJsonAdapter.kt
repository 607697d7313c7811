/*
 * Converts SavePerformedPhysicalActivityInput to and from a JSON object with Moshi, covering 30
 * properties. The constructor resolves one delegate adapter per distinct property type from the
 * given Moshi instance, and several properties share a delegate. fromJson reads every key into a
 * local value with a matching "Set" flag, then builds an empty input object and copies over only
 * the keys that appeared, so absent keys keep the object's own defaults. toJson writes each
 * property under its fixed name in one fixed order. Both directions depend on the key list in
 * options matching the when-branch numbers in fromJson.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.ConnectedDeviceTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.GenericPhysicalActivityData
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityTargetTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.StrategyTypes
import java.util.Date

/**
 * Builds every delegate once, in the constructor, so each fromJson or toJson call only reads from
 * the reader or writes to the writer. Instances hold no per-call state.
 */
internal class SavePerformedPhysicalActivityInputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SavePerformedPhysicalActivityInput>() {
  /**
   * selectName returns the position of a key in this list, so "adjustments" is 0 and
   * "updateAdjustmentsIfExisting" is 29. The when-branches in fromJson rely on these exact
   * positions. Inserting or reordering a name without renumbering the branches would route values
   * into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adjustments", "analiticsData",
      "createTgsBuffer", "deviceTypes", "doneAs", "eqToken", "equipmentCode", "extData",
      "facilityId", "facilityUrl", "idCr", "inputBuffer", "inputData", "manuallyDone", "name",
      "onLine", "outputBuffer", "performedOn", "physicalActivityCode", "physicalActivityId",
      "pictureUrl", "position", "serialNumber", "startedExeId", "strategy",
      "suggestedExerciseData", "summaryData", "targetType", "token",
      "updateAdjustmentsIfExisting")

  /**
   * Lists need a parameterized type so that Moshi resolves an adapter for the element type
   * Adjustment, not for a raw List. The last argument is the property name handed to the lookup.
   */
  private val nullableListOfAdjustmentAdapter: JsonAdapter<List<Adjustment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Adjustment::class.java),
      emptySet(), "adjustments")

  private val nullableAnaliticsPhysicalActivityDataAdapter:
      JsonAdapter<AnaliticsPhysicalActivityData?> = moshi.adapter(AnaliticsPhysicalActivityData::class.java, emptySet(),
      "analiticsData")

  /**
   * Shared by createTgsBuffer, manuallyDone, onLine and updateAdjustmentsIfExisting.
   * javaObjectType asks for the boxed Boolean, so the property type can hold null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "createTgsBuffer")

  private val nullableConnectedDeviceTypesAdapter: JsonAdapter<ConnectedDeviceTypes?> =
      moshi.adapter(ConnectedDeviceTypes::class.java, emptySet(), "deviceTypes")

  private val nullablePhysicalActivityStatusTypesAdapter:
      JsonAdapter<PhysicalActivityStatusTypes?> =
      moshi.adapter(PhysicalActivityStatusTypes::class.java, emptySet(), "doneAs")

  /**
   * Shared by all ten String properties, from eqToken through token.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "eqToken")

  /**
   * Shared by equipmentCode, idCr, physicalActivityCode and position. It uses the boxed Integer
   * for the same nullability reason as the Boolean adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "equipmentCode")

  /**
   * Keys are Strings and values are nullable Strings, so an entry such as "k": null can be
   * represented in extData.
   */
  private val nullableMapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.javaObjectType), emptySet(), "extData")

  /**
   * Serves both inputData and summaryData, which have the same type.
   */
  private val nullableGenericPhysicalActivityDataAdapter:
      JsonAdapter<GenericPhysicalActivityData?> =
      moshi.adapter(GenericPhysicalActivityData::class.java, emptySet(), "inputData")

  /**
   * The JSON form of performedOn, whether a string or a number, is whatever the Date adapter
   * registered on this Moshi instance produces and accepts.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "performedOn")

  private val nullableStrategyTypesAdapter: JsonAdapter<StrategyTypes?> =
      moshi.adapter(StrategyTypes::class.java, emptySet(), "strategy")

  private val
      nullableUpdateSuggestedExerciseDataAdapter: JsonAdapter<UpdateSuggestedExerciseData?> =
      moshi.adapter(UpdateSuggestedExerciseData::class.java, emptySet(),
      "suggestedExerciseData")

  private val nullablePhysicalActivityTargetTypesAdapter: JsonAdapter<PhysicalActivityTargetTypes?>
      = moshi.adapter(PhysicalActivityTargetTypes::class.java, emptySet(), "targetType")

  /**
   * Works in two phases. The loop only fills local variables, and the result object is created
   * after the closing brace has been read. A failure part way through therefore throws before any
   * input object exists.
   */
  override fun fromJson(reader: JsonReader): SavePerformedPhysicalActivityInput {
    var adjustments: List<Adjustment>? = null
    var analiticsData: AnaliticsPhysicalActivityData? = null
    var createTgsBuffer: Boolean? = null
    var deviceTypes: ConnectedDeviceTypes? = null
    var doneAs: PhysicalActivityStatusTypes? = null
    var eqToken: String? = null
    var equipmentCode: Int? = null
    var extData: Map<String, String?>? = null
    var facilityId: String? = null
    var facilityUrl: String? = null
    var idCr: Int? = null
    var inputBuffer: String? = null
    var inputData: GenericPhysicalActivityData? = null
    var manuallyDone: Boolean? = null
    var name: String? = null
    var onLine: Boolean? = null
    var outputBuffer: String? = null
    var performedOn: Date? = null
    var physicalActivityCode: Int? = null
    var physicalActivityId: String? = null
    var pictureUrl: String? = null
    var position: Int? = null
    var serialNumber: String? = null
    var startedExeId: String? = null
    var strategy: StrategyTypes? = null
    var suggestedExerciseData: UpdateSuggestedExerciseData? = null
    var summaryData: GenericPhysicalActivityData? = null
    var targetType: PhysicalActivityTargetTypes? = null
    var token: String? = null
    var updateAdjustmentsIfExisting: Boolean? = null

    // Each flag separates "key present" from "key absent". For {"name": null}, nameSet becomes
    // true and null is later assigned over the default. For {} the flag stays false and name keeps
    // the value the no-argument constructor gave it.
    var adjustmentsSet: Boolean = false
    var analiticsDataSet: Boolean = false
    var createTgsBufferSet: Boolean = false
    var deviceTypesSet: Boolean = false
    var doneAsSet: Boolean = false
    var eqTokenSet: Boolean = false
    var equipmentCodeSet: Boolean = false
    var extDataSet: Boolean = false
    var facilityIdSet: Boolean = false
    var facilityUrlSet: Boolean = false
    var idCrSet: Boolean = false
    var inputBufferSet: Boolean = false
    var inputDataSet: Boolean = false
    var manuallyDoneSet: Boolean = false
    var nameSet: Boolean = false
    var onLineSet: Boolean = false
    var outputBufferSet: Boolean = false
    var performedOnSet: Boolean = false
    var physicalActivityCodeSet: Boolean = false
    var physicalActivityIdSet: Boolean = false
    var pictureUrlSet: Boolean = false
    var positionSet: Boolean = false
    var serialNumberSet: Boolean = false
    var startedExeIdSet: Boolean = false
    var strategySet: Boolean = false
    var suggestedExerciseDataSet: Boolean = false
    var summaryDataSet: Boolean = false
    var targetTypeSet: Boolean = false
    var tokenSet: Boolean = false
    var updateAdjustmentsIfExistingSet: Boolean = false
    // The next token must be an object start. An array, a primitive or a bare null here makes the
    // reader throw instead of returning a value.
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the branch runs twice and the later value overwrites the earlier
      // one, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          // The delegate consumes the whole value, including a nested array, so the loop resumes
          // at the next key.
          adjustments = nullableListOfAdjustmentAdapter.fromJson(reader)
          adjustmentsSet = true
        }
        1 -> {
          analiticsData = nullableAnaliticsPhysicalActivityDataAdapter.fromJson(reader)
          analiticsDataSet = true
        }
        2 -> {
          createTgsBuffer = nullableBooleanAdapter.fromJson(reader)
          createTgsBufferSet = true
        }
        3 -> {
          deviceTypes = nullableConnectedDeviceTypesAdapter.fromJson(reader)
          deviceTypesSet = true
        }
        4 -> {
          doneAs = nullablePhysicalActivityStatusTypesAdapter.fromJson(reader)
          doneAsSet = true
        }
        5 -> {
          eqToken = nullableStringAdapter.fromJson(reader)
          eqTokenSet = true
        }
        6 -> {
          equipmentCode = nullableIntAdapter.fromJson(reader)
          equipmentCodeSet = true
        }
        7 -> {
          extData = nullableMapOfStringNullableStringAdapter.fromJson(reader)
          extDataSet = true
        }
        8 -> {
          facilityId = nullableStringAdapter.fromJson(reader)
          facilityIdSet = true
        }
        9 -> {
          facilityUrl = nullableStringAdapter.fromJson(reader)
          facilityUrlSet = true
        }
        10 -> {
          idCr = nullableIntAdapter.fromJson(reader)
          idCrSet = true
        }
        11 -> {
          inputBuffer = nullableStringAdapter.fromJson(reader)
          inputBufferSet = true
        }
        12 -> {
          inputData = nullableGenericPhysicalActivityDataAdapter.fromJson(reader)
          inputDataSet = true
        }
        13 -> {
          manuallyDone = nullableBooleanAdapter.fromJson(reader)
          manuallyDoneSet = true
        }
        14 -> {
          name = nullableStringAdapter.fromJson(reader)
          nameSet = true
        }
        15 -> {
          onLine = nullableBooleanAdapter.fromJson(reader)
          onLineSet = true
        }
        16 -> {
          outputBuffer = nullableStringAdapter.fromJson(reader)
          outputBufferSet = true
        }
        17 -> {
          performedOn = nullableDateAdapter.fromJson(reader)
          performedOnSet = true
        }
        18 -> {
          physicalActivityCode = nullableIntAdapter.fromJson(reader)
          physicalActivityCodeSet = true
        }
        19 -> {
          physicalActivityId = nullableStringAdapter.fromJson(reader)
          physicalActivityIdSet = true
        }
        20 -> {
          pictureUrl = nullableStringAdapter.fromJson(reader)
          pictureUrlSet = true
        }
        21 -> {
          position = nullableIntAdapter.fromJson(reader)
          positionSet = true
        }
        22 -> {
          serialNumber = nullableStringAdapter.fromJson(reader)
          serialNumberSet = true
        }
        23 -> {
          startedExeId = nullableStringAdapter.fromJson(reader)
          startedExeIdSet = true
        }
        24 -> {
          strategy = nullableStrategyTypesAdapter.fromJson(reader)
          strategySet = true
        }
        25 -> {
          suggestedExerciseData = nullableUpdateSuggestedExerciseDataAdapter.fromJson(reader)
          suggestedExerciseDataSet = true
        }
        26 -> {
          summaryData = nullableGenericPhysicalActivityDataAdapter.fromJson(reader)
          summaryDataSet = true
        }
        27 -> {
          targetType = nullablePhysicalActivityTargetTypesAdapter.fromJson(reader)
          targetTypeSet = true
        }
        28 -> {
          token = nullableStringAdapter.fromJson(reader)
          tokenSet = true
        }
        29 -> {
          updateAdjustmentsIfExisting = nullableBooleanAdapter.fromJson(reader)
          updateAdjustmentsIfExistingSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the entire value, nested objects included. The reader stays
          // aligned, so later known keys are still matched. A reader configured to fail on unknown
          // names throws here instead.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader positioned after this object for any
    // enclosing adapter.
    reader.endObject()
    // Construction without arguments requires SavePerformedPhysicalActivityInput to have an empty
    // constructor and mutable properties. Every value arrives through the assignments below.
    val result = SavePerformedPhysicalActivityInput(
    )
    // Only flagged properties are assigned. With input {"position": 3, "token": null}, position
    // becomes 3, token is explicitly set to null, and the other 28 properties are never touched.
    if (adjustmentsSet) {
      result.adjustments = adjustments
    }
    if (analiticsDataSet) {
      result.analiticsData = analiticsData
    }
    if (createTgsBufferSet) {
      result.createTgsBuffer = createTgsBuffer
    }
    if (deviceTypesSet) {
      result.deviceTypes = deviceTypes
    }
    if (doneAsSet) {
      result.doneAs = doneAs
    }
    if (eqTokenSet) {
      result.eqToken = eqToken
    }
    if (equipmentCodeSet) {
      result.equipmentCode = equipmentCode
    }
    if (extDataSet) {
      result.extData = extData
    }
    if (facilityIdSet) {
      result.facilityId = facilityId
    }
    if (facilityUrlSet) {
      result.facilityUrl = facilityUrl
    }
    if (idCrSet) {
      result.idCr = idCr
    }
    if (inputBufferSet) {
      result.inputBuffer = inputBuffer
    }
    if (inputDataSet) {
      result.inputData = inputData
    }
    if (manuallyDoneSet) {
      result.manuallyDone = manuallyDone
    }
    if (nameSet) {
      result.name = name
    }
    if (onLineSet) {
      result.onLine = onLine
    }
    if (outputBufferSet) {
      result.outputBuffer = outputBuffer
    }
    if (performedOnSet) {
      result.performedOn = performedOn
    }
    if (physicalActivityCodeSet) {
      result.physicalActivityCode = physicalActivityCode
    }
    if (physicalActivityIdSet) {
      result.physicalActivityId = physicalActivityId
    }
    if (pictureUrlSet) {
      result.pictureUrl = pictureUrl
    }
    if (positionSet) {
      result.position = position
    }
    if (serialNumberSet) {
      result.serialNumber = serialNumber
    }
    if (startedExeIdSet) {
      result.startedExeId = startedExeId
    }
    if (strategySet) {
      result.strategy = strategy
    }
    if (suggestedExerciseDataSet) {
      result.suggestedExerciseData = suggestedExerciseData
    }
    if (summaryDataSet) {
      result.summaryData = summaryData
    }
    if (targetTypeSet) {
      result.targetType = targetType
    }
    if (tokenSet) {
      result.token = token
    }
    if (updateAdjustmentsIfExistingSet) {
      result.updateAdjustmentsIfExisting = updateAdjustmentsIfExisting
    }
    // The returned object is new on every call and is not shared with the reader or the delegates.
    return result
  }

  /**
   * Always emits all 30 names in the same order, whatever properties are null. Under Moshi's
   * JsonWriter, a null value drops its name unless serializeNulls is enabled. Without it, a null
   * property and an absent key produce the same output.
   */
  override fun toJson(writer: JsonWriter, value_: SavePerformedPhysicalActivityInput?) {
    // Null is rejected outright rather than written as JSON null. Callers that need nullable
    // output wrap this adapter with nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // This write order happens to match the options order, but fromJson accepts keys in any order,
    // so the two lists only need to share the same names.
    writer.beginObject()
    writer.name("adjustments")
    nullableListOfAdjustmentAdapter.toJson(writer, value_.adjustments)
    writer.name("analiticsData")
    nullableAnaliticsPhysicalActivityDataAdapter.toJson(writer, value_.analiticsData)
    writer.name("createTgsBuffer")
    nullableBooleanAdapter.toJson(writer, value_.createTgsBuffer)
    writer.name("deviceTypes")
    nullableConnectedDeviceTypesAdapter.toJson(writer, value_.deviceTypes)
    writer.name("doneAs")
    nullablePhysicalActivityStatusTypesAdapter.toJson(writer, value_.doneAs)
    writer.name("eqToken")
    nullableStringAdapter.toJson(writer, value_.eqToken)
    writer.name("equipmentCode")
    nullableIntAdapter.toJson(writer, value_.equipmentCode)
    writer.name("extData")
    nullableMapOfStringNullableStringAdapter.toJson(writer, value_.extData)
    writer.name("facilityId")
    nullableStringAdapter.toJson(writer, value_.facilityId)
    writer.name("facilityUrl")
    nullableStringAdapter.toJson(writer, value_.facilityUrl)
    writer.name("idCr")
    nullableIntAdapter.toJson(writer, value_.idCr)
    writer.name("inputBuffer")
    nullableStringAdapter.toJson(writer, value_.inputBuffer)
    writer.name("inputData")
    nullableGenericPhysicalActivityDataAdapter.toJson(writer, value_.inputData)
    writer.name("manuallyDone")
    nullableBooleanAdapter.toJson(writer, value_.manuallyDone)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("onLine")
    nullableBooleanAdapter.toJson(writer, value_.onLine)
    writer.name("outputBuffer")
    nullableStringAdapter.toJson(writer, value_.outputBuffer)
    writer.name("performedOn")
    nullableDateAdapter.toJson(writer, value_.performedOn)
    writer.name("physicalActivityCode")
    nullableIntAdapter.toJson(writer, value_.physicalActivityCode)
    writer.name("physicalActivityId")
    nullableStringAdapter.toJson(writer, value_.physicalActivityId)
    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value_.pictureUrl)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.name("serialNumber")
    nullableStringAdapter.toJson(writer, value_.serialNumber)
    writer.name("startedExeId")
    nullableStringAdapter.toJson(writer, value_.startedExeId)
    writer.name("strategy")
    nullableStrategyTypesAdapter.toJson(writer, value_.strategy)
    writer.name("suggestedExerciseData")
    nullableUpdateSuggestedExerciseDataAdapter.toJson(writer, value_.suggestedExerciseData)
    writer.name("summaryData")
    nullableGenericPhysicalActivityDataAdapter.toJson(writer, value_.summaryData)
    writer.name("targetType")
    nullablePhysicalActivityTargetTypesAdapter.toJson(writer, value_.targetType)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("updateAdjustmentsIfExisting")
    nullableBooleanAdapter.toJson(writer, value_.updateAdjustmentsIfExisting)
    writer.endObject()
  }

  /**
   * Labels the adapter in Moshi error and debug text. 56 is just the initial capacity of the
   * builder.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SavePerformedPhysicalActivityInput").append(')') }
}
