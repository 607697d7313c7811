/*
 * Converts WorkoutsRequest between JSON objects and instances, reading keys in any order and
 * writing them in one fixed order. fromJson keeps one local per property and clears a bit in mask0
 * for each defaulted property it sees; at the end, required Ints that were never set raise an
 * error. It then either calls the primary constructor directly or, through reflection, a
 * constructor that also takes the mask so omitted properties take their defaults. toJson writes
 * all nineteen keys through the same per-type adapters, and the reflective constructor is cached
 * once found.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@Suppress(
    "CanSealedSubClassBeObject",
    "DEPRECATION_ERROR",
    "KotlinRedundantDiagnosticSuppress",
    "LocalVariableName",
    "MayBeConstant",
    "REDUNDANT_PROJECTION",
    "RedundantExplicitType",
    "RedundantVisibilityModifier"
)
internal class WorkoutsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkoutsRequest>() {
  /**
   * selectName returns the position of a key in this list, so the when branches in fromJson and
   * the mask bit cleared in each branch depend on this order; reordering it breaks both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("workoutIds", "tags",
      "workoutTypes", "durations", "needs", "expertises", "targetMuscles", "equipments", "trainers",
      "equipmentCodes", "minDurationSec", "maxDurationSec", "mandatoryTags", "from", "to", "limits",
      "isVisible", "visibleFrom", "visibleTo")

  /**
   * One adapter serves all ten List<String> properties; the name passed here is used only by Moshi
   * for diagnostics.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "workoutIds")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "equipmentCodes")

  /**
   * Primitive Int adapter used for the five required properties, whose read results are still
   * checked for null because the JSON value itself may be null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "minDurationSec")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVisible")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "visibleFrom")

  /**
   * Lazily filled cache for the reflective constructor; if two threads race, both look it up and
   * store the same constructor, so the only cost is a repeated lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WorkoutsRequest>? = null

  /**
   * The capacity of 37 equals the exact length of the text built: 21 characters of the prefix, 15
   * of the type name and one closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WorkoutsRequest").append(')') }

  override fun fromJson(reader: JsonReader): WorkoutsRequest {
    var workoutIds: List<String>? = null
    var tags: List<String>? = null
    var workoutTypes: List<String>? = null
    var durations: List<String>? = null
    var needs: List<String>? = null
    var expertises: List<String>? = null
    var targetMuscles: List<String>? = null
    var equipments: List<String>? = null
    var trainers: List<String>? = null
    var equipmentCodes: List<Int>? = null
    // Required Ints are held as nullable so that absence stays visible until the end of the
    // object, where a null means the key never appeared.
    var minDurationSec: Int? = null
    var maxDurationSec: Int? = null
    var mandatoryTags: List<String>? = null
    var from: Int? = null
    var to: Int? = null
    var limits: Int? = null
    var isVisible: Boolean? = null
    var visibleFrom: String? = null
    var visibleTo: String? = null
    // All bits start set; each defaulted property that is read clears its own bit, with the bit
    // number equal to the property's constructor position, so a set bit means "use the default"
    // for that parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          workoutIds = nullableListOfStringAdapter.fromJson(reader)
          // For example, reading "workoutIds" clears bit 0, turning -1 into 0xfffffffe; a repeated
          // key simply overwrites the local and clears the same bit again.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tags = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          workoutTypes = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          durations = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          needs = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          expertises = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          targetMuscles = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          equipments = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          trainers = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          equipmentCodes = nullableListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // A JSON null for a required Int fails immediately here, whereas a missing key is only
          // detected after the object ends; no mask bit is touched for required properties.
          minDurationSec = intAdapter.fromJson(reader) ?: throw unexpectedNull("minDurationSec",
              "minDurationSec", reader)
        }
        11 -> {
          maxDurationSec = intAdapter.fromJson(reader) ?: throw unexpectedNull("maxDurationSec",
              "maxDurationSec", reader)
        }
        12 -> {
          mandatoryTags = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          from = intAdapter.fromJson(reader) ?: throw unexpectedNull("from", "from", reader)
        }
        14 -> {
          to = intAdapter.fromJson(reader) ?: throw unexpectedNull("to", "to", reader)
        }
        15 -> {
          limits = intAdapter.fromJson(reader) ?: throw unexpectedNull("limits", "limits", reader)
        }
        16 -> {
          isVisible = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          visibleFrom = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          visibleTo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys not in options are skipped with their whole value, so extra server fields do not
          // cause errors.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constant is what mask0 becomes once bits 0–9, 12 and 16–18 (every defaulted property)
    // are cleared, for example when all nineteen keys were present, so no default is needed and
    // the primary constructor is called directly; the required bits 10, 11, 13, 14 and 15 stay set
    // in both.
    if (mask0 == 0xfff8ec00.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return WorkoutsRequest(
        workoutIds = workoutIds,
        tags = tags,
        workoutTypes = workoutTypes,
        durations = durations,
        needs = needs,
        expertises = expertises,
        targetMuscles = targetMuscles,
        equipments = equipments,
        trainers = trainers,
        equipmentCodes = equipmentCodes,
        minDurationSec = minDurationSec ?: throw missingProperty("minDurationSec",
            "minDurationSec", reader),
        maxDurationSec = maxDurationSec ?: throw missingProperty("maxDurationSec",
            "maxDurationSec", reader),
        mandatoryTags = mandatoryTags,
        from = from ?: throw missingProperty("from", "from", reader),
        to = to ?: throw missingProperty("to", "to", reader),
        limits = limits ?: throw missingProperty("limits", "limits", reader),
        isVisible = isVisible,
        visibleFrom = visibleFrom,
        visibleTo = visibleTo
      )
    } else {
      // The parameter list mirrors the data class: the nineteen property types in order, then an
      // Int for the mask and Moshi's marker type; primitive and boxed Class objects must match
      // exactly or the lookup fails.
      val localConstructor: Constructor<WorkoutsRequest> = this.constructorRef ?:
          WorkoutsRequest::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the same order as the lookup above, ending with mask0 and a null marker;
      // required Ints are still checked here, so a missing one throws before the constructor runs.
      return localConstructor.newInstance(
          workoutIds,
          tags,
          workoutTypes,
          durations,
          needs,
          expertises,
          targetMuscles,
          equipments,
          trainers,
          equipmentCodes,
          minDurationSec ?: throw missingProperty("minDurationSec", "minDurationSec", reader),
          maxDurationSec ?: throw missingProperty("maxDurationSec", "maxDurationSec", reader),
          mandatoryTags,
          from ?: throw missingProperty("from", "from", reader),
          to ?: throw missingProperty("to", "to", reader),
          limits ?: throw missingProperty("limits", "limits", reader),
          isVisible,
          visibleFrom,
          visibleTo,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WorkoutsRequest?) {
    if (value == null) {
      // A null root value is rejected; callers needing nullable output must wrap this adapter with
      // nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in declaration order, with nullable properties passed to their adapters
    // even when null, so the writer's own null settings decide whether such keys appear in the
    // output.
    writer.beginObject()
    writer.name("workoutIds")
    nullableListOfStringAdapter.toJson(writer, value.workoutIds)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value.tags)
    writer.name("workoutTypes")
    nullableListOfStringAdapter.toJson(writer, value.workoutTypes)
    writer.name("durations")
    nullableListOfStringAdapter.toJson(writer, value.durations)
    writer.name("needs")
    nullableListOfStringAdapter.toJson(writer, value.needs)
    writer.name("expertises")
    nullableListOfStringAdapter.toJson(writer, value.expertises)
    writer.name("targetMuscles")
    nullableListOfStringAdapter.toJson(writer, value.targetMuscles)
    writer.name("equipments")
    nullableListOfStringAdapter.toJson(writer, value.equipments)
    writer.name("trainers")
    nullableListOfStringAdapter.toJson(writer, value.trainers)
    writer.name("equipmentCodes")
    nullableListOfIntAdapter.toJson(writer, value.equipmentCodes)
    writer.name("minDurationSec")
    intAdapter.toJson(writer, value.minDurationSec)
    writer.name("maxDurationSec")
    intAdapter.toJson(writer, value.maxDurationSec)
    writer.name("mandatoryTags")
    nullableListOfStringAdapter.toJson(writer, value.mandatoryTags)
    writer.name("from")
    intAdapter.toJson(writer, value.from)
    writer.name("to")
    intAdapter.toJson(writer, value.to)
    writer.name("limits")
    intAdapter.toJson(writer, value.limits)
    writer.name("isVisible")
    nullableBooleanAdapter.toJson(writer, value.isVisible)
    writer.name("visibleFrom")
    nullableStringAdapter.toJson(writer, value.visibleFrom)
    writer.name("visibleTo")
    nullableStringAdapter.toJson(writer, value.visibleTo)
    writer.endObject()
  }
}
