/*
 * Converts WorkoutSessionModel to and from a JSON object with Moshi. The constructor resolves one
 * delegate adapter per distinct property type from the given Moshi, and both directions route each
 * property through those adapters. fromJson matches keys against a fixed options table and records
 * the properties it sees in a bitmask. When all nineteen keys appear it calls the constructor
 * directly; otherwise it calls a reflective default-arguments constructor, which is looked up once
 * and cached in constructorRef. toJson writes all nineteen keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class WorkoutSessionModelJsonAdapter(moshi: Moshi) : JsonAdapter<WorkoutSessionModel>() {
  /**
   * The position of each name here is the index selectName returns. That same index picks the when
   * branch and the mask bit (1 shl index) in fromJson, so reordering this list means renumbering
   * both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description",
      "startedOn", "squarePictureUrl", "extData", "idCr", "pictureUrl", "workoutType",
      "startedInFacilityId", "exercises", "name", "stripePictureUrl", "closedOn", "totalMove",
      "totalCalories", "totalDuration", "workoutEfficacy", "additionalProperties", "hrSamples",
      "hrZones")

  /**
   * One adapter instance serves all six String properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "startedOn")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "extData")

  /**
   * javaObjectType requests the boxed Integer adapter, which accepts JSON null. It serves all five
   * Int? properties.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "idCr")

  private val nullableListOfWorkoutSessionExerciseModelAdapter:
      JsonAdapter<List<WorkoutSessionExerciseModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WorkoutSessionExerciseModel::class.java), emptySet(), "exercises")

  private val nullableListOfPropertyModelAdapter: JsonAdapter<List<PropertyModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PropertyModel::class.java),
      emptySet(), "additionalProperties")

  private val nullableListOfHrSampleAdapter: JsonAdapter<List<HrSample>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HrSample::class.java), emptySet(),
      "hrSamples")

  private val nullableListOfHrZoneModelAdapter: JsonAdapter<List<HrZoneModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HrZoneModel::class.java),
      emptySet(), "hrZones")

  @Volatile
  private var constructorRef: Constructor<WorkoutSessionModel>? = null

  /**
   * Capacity 41 is the exact length of the result: 21 characters of prefix, 19 of class name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("WorkoutSessionModel").append(')') }

  /**
   * Expects the reader to be positioned at a JSON object. Each local starts null and takes the
   * last occurrence of its key, so a duplicated key keeps its final value.
   */
  override fun fromJson(reader: JsonReader): WorkoutSessionModel {
    var description: String? = null
    var startedOn: Date? = null
    var squarePictureUrl: String? = null
    var extData: Map<String, String>? = null
    var idCr: Int? = null
    var pictureUrl: String? = null
    var workoutType: String? = null
    var startedInFacilityId: String? = null
    var exercises: List<WorkoutSessionExerciseModel>? = null
    var name: String? = null
    var stripePictureUrl: String? = null
    var closedOn: Date? = null
    var totalMove: Int? = null
    var totalCalories: Int? = null
    var totalDuration: Int? = null
    var workoutEfficacy: Int? = null
    var additionalProperties: List<PropertyModel>? = null
    var hrSamples: List<HrSample>? = null
    var hrZones: List<HrZoneModel>? = null
    // All 32 bits start set, and each recognised key clears bit (1 shl index). After the loop, a
    // low bit that is still set marks a property absent from the JSON. An explicit JSON null still
    // clears its bit and counts as present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          startedOn = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          squarePictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          extData = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          idCr = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          pictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          workoutType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          startedInFacilityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          exercises = nullableListOfWorkoutSessionExerciseModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          stripePictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          closedOn = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          totalMove = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          totalCalories = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          totalDuration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          workoutEfficacy = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          additionalProperties = nullableListOfPropertyModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          hrSamples = nullableListOfHrSampleAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          hrZones = nullableListOfHrZoneModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next name, whatever shape
          // the unknown value has.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the caller's reader sits just past this object.
    reader.endObject()
    // -524288 is ~0x7FFFF: all 19 low bits are cleared and the higher bits are still set, meaning
    // every key was present and the plain constructor can run. Example: a body holding only
    // description and name leaves mask0 = -1 and ~0x1 and ~0x200 = -514, so the reflective branch
    // runs.
    if (mask0 == -524288) {
      return WorkoutSessionModel(
        description = description,
        startedOn = startedOn,
        squarePictureUrl = squarePictureUrl,
        extData = extData,
        idCr = idCr,
        pictureUrl = pictureUrl,
        workoutType = workoutType,
        startedInFacilityId = startedInFacilityId,
        exercises = exercises,
        name = name,
        stripePictureUrl = stripePictureUrl,
        closedOn = closedOn,
        totalMove = totalMove,
        totalCalories = totalCalories,
        totalDuration = totalDuration,
        workoutEfficacy = workoutEfficacy,
        additionalProperties = additionalProperties,
        hrSamples = hrSamples,
        hrZones = hrZones
      )
    } else {
      // Looks up the Kotlin default-arguments constructor: the 19 property types in declaration
      // order (boxed Integer for Int?), then a primitive int mask and the
      // DefaultConstructorMarker. This list must match the data class exactly, or
      // getDeclaredConstructor throws NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WorkoutSessionModel> =
          this.constructorRef ?:
          WorkoutSessionModel::class.java.getDeclaredConstructor(String::class.java,
          Date::class.java, String::class.java, Map::class.java, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, List::class.java,
          String::class.java, String::class.java, Date::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          List::class.java, List::class.java, List::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 goes in as the defaults mask. Each set bit makes its parameter take the declared
      // default (null here) instead of the passed value, and the trailing null fills the marker
      // slot.
      return localConstructor.newInstance(
      description,
      startedOn,
      squarePictureUrl,
      extData,
      idCr,
      pictureUrl,
      workoutType,
      startedInFacilityId,
      exercises,
      name,
      stripePictureUrl,
      closedOn,
      totalMove,
      totalCalories,
      totalDuration,
      workoutEfficacy,
      additionalProperties,
      hrSamples,
      hrZones,
      mask0,
      null
      )
    }
    }

  override fun toJson(writer: JsonWriter, value: WorkoutSessionModel?) {
    // Accepts non-null values only; wrapping the adapter with nullSafe() makes a null value write
    // JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including those whose value is null. Null values go to the nullable
    // adapters, and the writer's serializeNulls setting decides whether those pairs appear in the
    // output.
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("startedOn")
    nullableDateAdapter.toJson(writer, value.startedOn)
    writer.name("squarePictureUrl")
    nullableStringAdapter.toJson(writer, value.squarePictureUrl)
    writer.name("extData")
    nullableMapOfStringStringAdapter.toJson(writer, value.extData)
    writer.name("idCr")
    nullableIntAdapter.toJson(writer, value.idCr)
    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value.pictureUrl)
    writer.name("workoutType")
    nullableStringAdapter.toJson(writer, value.workoutType)
    writer.name("startedInFacilityId")
    nullableStringAdapter.toJson(writer, value.startedInFacilityId)
    writer.name("exercises")
    nullableListOfWorkoutSessionExerciseModelAdapter.toJson(writer, value.exercises)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("stripePictureUrl")
    nullableStringAdapter.toJson(writer, value.stripePictureUrl)
    writer.name("closedOn")
    nullableDateAdapter.toJson(writer, value.closedOn)
    writer.name("totalMove")
    nullableIntAdapter.toJson(writer, value.totalMove)
    writer.name("totalCalories")
    nullableIntAdapter.toJson(writer, value.totalCalories)
    writer.name("totalDuration")
    nullableIntAdapter.toJson(writer, value.totalDuration)
    writer.name("workoutEfficacy")
    nullableIntAdapter.toJson(writer, value.workoutEfficacy)
    writer.name("additionalProperties")
    nullableListOfPropertyModelAdapter.toJson(writer, value.additionalProperties)
    writer.name("hrSamples")
    nullableListOfHrSampleAdapter.toJson(writer, value.hrSamples)
    writer.name("hrZones")
    nullableListOfHrZoneModelAdapter.toJson(writer, value.hrZones)
    writer.endObject()
    }


}
