/*
 * Converts WorkoutSessionExerciseModel to and from a JSON object with 28 named fields. fromJson
 * matches each key against the options table and hands the value to a per-type delegate adapter.
 * It also clears one bit of a mask for every field it sees. If every field appeared, the primary
 * constructor is called directly. Otherwise the Kotlin defaults constructor is found by
 * reflection, cached in constructorRef, and given the mask so that absent fields take their
 * declared defaults. toJson writes the same 28 fields in the same order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.Muscles
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Every delegate adapter is looked up from moshi once, while this adapter is being constructed. If
 * any field type has no adapter, construction fails at that point rather than on the first parse.
 */
class WorkoutSessionExerciseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkoutSessionExerciseModel>() {

    /**
     * selectName returns the index of the matched name in this list, or -1 if no name matches. The
     * when branches in fromJson and their mask bits depend on this order, so a new field must be
     * appended here and given the next index and the next bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("calories", "canBeDoneOnEquipments",
        "changeSide", "doneCalories", "doneMove", "doneOn", "duration", "equipmentCode", "equipmentConnectedDevice",
        "equipmentName", "equipmentPictureUrl", "equipmentType", "executionStatus", "extData", "idCr", "isCardio",
        "move", "muscles", "name", "physicalActivityId", "physicalActivityType", "pictureUrl", "position", "properties",
        "steps", "target", "targetProperty", "videoUrl")

    /**
     * One adapter per Java type is shared by all fields of that type, so this one serves calories,
     * doneCalories, doneMove, duration, equipmentCode, idCr, move and position. javaObjectType
     * selects Integer rather than int, so a JSON null can be returned.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "calories")

    /**
     * The boxed Integer element type lets the list carry null elements.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Int::class.javaObjectType), emptySet(), "canBeDoneOnEquipments")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "changeSide")

    /**
     * The Moshi instance must have a Date adapter registered, because Moshi does not supply one
     * for java.util.Date. Without it, building this adapter throws.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "doneOn")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "equipmentName")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "extData")

    private val nullableListOfMusclesAdapter: JsonAdapter<List<Muscles>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Muscles::class.java), emptySet(), "muscles")

    private val nullableListOfPropertyModelAdapter: JsonAdapter<List<PropertyModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PropertyModel::class.java), emptySet(), "properties")

    private val nullableListOfStepModelAdapter: JsonAdapter<List<StepModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, StepModel::class.java), emptySet(), "steps")

    @Volatile
    private var constructorRef: Constructor<WorkoutSessionExerciseModel>? = null

    override fun toString(): String {
        // The capacity of 49 matches the result exactly: "GeneratedJsonAdapter(" is 21 characters,
        // the class name is 27, and ")" is 1.
        return StringBuilder(49).append("GeneratedJsonAdapter(").append("WorkoutSessionExerciseModel").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): WorkoutSessionExerciseModel {
        reader.beginObject()
        // Starts with all 32 bits set, and field n clears bit 1 shl n. For example, input with
        // only "calories" and "name" clears 0x1 and 0x40000, which leaves 0xFFFBFFFE.
        var mask = -1
        // An explicit JSON null still clears the field's bit, so that property ends up null. A key
        // that is missing keeps its bit, so that property gets the constructor default.
        var calories: Int? = null
        var canBeDoneOnEquipments: List<Int>? = null
        var changeSide: Boolean? = null
        var doneCalories: Int? = null
        var doneMove: Int? = null
        var doneOn: Date? = null
        var duration: Int? = null
        var equipmentCode: Int? = null
        var equipmentConnectedDevice: Boolean? = null
        var equipmentName: String? = null
        var equipmentPictureUrl: String? = null
        var equipmentType: String? = null
        var executionStatus: String? = null
        var extData: Map<String, String>? = null
        var idCr: Int? = null
        var isCardio: Boolean? = null
        var move: Int? = null
        var muscles: List<Muscles>? = null
        var name: String? = null
        var physicalActivityId: String? = null
        var physicalActivityType: String? = null
        var pictureUrl: String? = null
        var position: Int? = null
        var properties: List<PropertyModel>? = null
        var steps: List<StepModel>? = null
        var target: String? = null
        var targetProperty: String? = null
        var videoUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with both their name and value, so the loop simply
                    // ignores extra fields.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one; its bit
                    // is already cleared, so clearing it again changes nothing.
                    calories = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0X0001.inv()
                }
                1 -> {
                    canBeDoneOnEquipments = nullableListOfIntAdapter.fromJson(reader)
                    mask = mask and 0X0002.inv()
                }
                2 -> {
                    changeSide = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0X0004.inv()
                }
                3 -> {
                    doneCalories = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0X0008.inv()
                }
                4 -> {
                    doneMove = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0X0010.inv()
                }
                5 -> {
                    doneOn = nullableDateAdapter.fromJson(reader)
                    mask = mask and 0X0020.inv()
                }
                6 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0X0040.inv()
                }
                7 -> {
                    equipmentCode = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0X0080.inv()
                }
                8 -> {
                    equipmentConnectedDevice = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0X0100.inv()
                }
                9 -> {
                    equipmentName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0X0200.inv()
                }
                10 -> {
                    equipmentPictureUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0X0400.inv()
                }
                11 -> {
                    equipmentType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0X0800.inv()
                }
                12 -> {
                    executionStatus = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0X1000.inv()
                }
                13 -> {
                    extData = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask = mask and 0X2000.inv()
                }
                14 -> {
                    idCr = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0X4000.inv()
                }
                15 -> {
                    isCardio = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0X8000.inv()
                }
                16 -> {
                    move = nullableIntAdapter.fromJson(reader)
                    // 0X10000 is 1 shl 16, matching index 16; every branch keeps the same relation
                    // between index and bit.
                    mask = mask and 0X10000.inv()
                }
                17 -> {
                    muscles = nullableListOfMusclesAdapter.fromJson(reader)
                    mask = mask and 0X20000.inv()
                }
                18 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0X40000.inv()
                }
                19 -> {
                    physicalActivityId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0X80000.inv()
                }
                20 -> {
                    physicalActivityType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0X100000.inv()
                }
                21 -> {
                    pictureUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0X200000.inv()
                }
                22 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0X400000.inv()
                }
                23 -> {
                    properties = nullableListOfPropertyModelAdapter.fromJson(reader)
                    mask = mask and 0X800000.inv()
                }
                24 -> {
                    steps = nullableListOfStepModelAdapter.fromJson(reader)
                    mask = mask and 0X1000000.inv()
                }
                25 -> {
                    target = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0X2000000.inv()
                }
                26 -> {
                    targetProperty = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0X4000000.inv()
                }
                27 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                    // 0X8000000 is 1 shl 27, the highest bit used. Bits 28 to 31 are never
                    // cleared.
                    mask = mask and 0X8000000.inv()
                }
            }
        }

        // Reaching this point means every name and value was consumed. endObject throws if the
        // reader is not at the object's closing brace.
        reader.endObject()
        // 0xf0000000 is a Long literal, and toInt gives the Int with only the top four bits set.
        // The mask equals it only when all 28 bits were cleared, meaning every field was present,
        // even if some were null.
        if (mask == 0xf0000000.toInt()) {
            // Every field was present, so no defaults are needed and no reflection is used.
            return WorkoutSessionExerciseModel(calories, canBeDoneOnEquipments, changeSide, doneCalories, doneMove, doneOn, duration, equipmentCode, equipmentConnectedDevice, equipmentName, equipmentPictureUrl, equipmentType, executionStatus, extData, idCr, isCardio, move, muscles, name, physicalActivityId, physicalActivityType, pictureUrl, position, properties, steps, target, targetProperty, videoUrl)
        } else {
            // The synthetic defaults constructor takes the 28 properties in declaration order,
            // then the Int mask, then a DefaultConstructorMarker. These types must exactly match
            // the model's constructor, or getDeclaredConstructor throws NoSuchMethodException.
            // Reordering or retyping a property in the model therefore requires editing this list.
            val localConstructor = constructorRef
                ?: WorkoutSessionExerciseModel::class.java.getDeclaredConstructor(Integer::class.java, List::class.java, Boolean::class.javaObjectType, Integer::class.java, Integer::class.java, Date::class.java, Integer::class.java, Integer::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, Map::class.java, Integer::class.java, Boolean::class.javaObjectType, Integer::class.java, List::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Integer::class.java, List::class.java, List::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                    .also { kotlin.run { constructorRef = it } }

            // The mask tells the constructor which parameters to replace with their defaults; each
            // set bit means that parameter is absent. The marker argument is passed as null. Any
            // exception thrown inside the constructor comes out wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(calories, canBeDoneOnEquipments, changeSide, doneCalories, doneMove, doneOn, duration, equipmentCode, equipmentConnectedDevice, equipmentName, equipmentPictureUrl, equipmentType, executionStatus, extData, idCr, isCardio, move, muscles, name, physicalActivityId, physicalActivityType, pictureUrl, position, properties, steps, target, targetProperty, videoUrl, mask, null)
        }
    }

    /**
     * Writes the fields in the same order as the options table, each through the same delegate
     * used for reading.
     */
    override fun toJson(writer: JsonWriter, model: WorkoutSessionExerciseModel?) {
        // A null model is rejected outright. Callers that need to write null must wrap this
        // adapter with nullSafe().
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // A null property is passed to its nullable delegate, which writes a JSON null. JsonWriter
        // drops that name and value unless serializeNulls is enabled, so on re-read such fields
        // may arrive as absent and take constructor defaults.
        writer.beginObject()
        writer.name("calories")
        nullableIntAdapter.toJson(writer, model.calories)
        writer.name("canBeDoneOnEquipments")
        nullableListOfIntAdapter.toJson(writer, model.canBeDoneOnEquipments)
        writer.name("changeSide")
        nullableBooleanAdapter.toJson(writer, model.changeSide)
        writer.name("doneCalories")
        nullableIntAdapter.toJson(writer, model.doneCalories)
        writer.name("doneMove")
        nullableIntAdapter.toJson(writer, model.doneMove)
        writer.name("doneOn")
        // The date format written here is whatever the registered Date adapter produces.
        // Round-tripping depends on that adapter reading back the same format.
        nullableDateAdapter.toJson(writer, model.doneOn)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, model.duration)
        writer.name("equipmentCode")
        nullableIntAdapter.toJson(writer, model.equipmentCode)
        writer.name("equipmentConnectedDevice")
        nullableBooleanAdapter.toJson(writer, model.equipmentConnectedDevice)
        writer.name("equipmentName")
        nullableStringAdapter.toJson(writer, model.equipmentName)
        writer.name("equipmentPictureUrl")
        nullableStringAdapter.toJson(writer, model.equipmentPictureUrl)
        writer.name("equipmentType")
        nullableStringAdapter.toJson(writer, model.equipmentType)
        writer.name("executionStatus")
        nullableStringAdapter.toJson(writer, model.executionStatus)
        writer.name("extData")
        nullableMapOfStringStringAdapter.toJson(writer, model.extData)
        writer.name("idCr")
        nullableIntAdapter.toJson(writer, model.idCr)
        writer.name("isCardio")
        nullableBooleanAdapter.toJson(writer, model.isCardio)
        writer.name("move")
        nullableIntAdapter.toJson(writer, model.move)
        writer.name("muscles")
        nullableListOfMusclesAdapter.toJson(writer, model.muscles)
        writer.name("name")
        nullableStringAdapter.toJson(writer, model.name)
        writer.name("physicalActivityId")
        nullableStringAdapter.toJson(writer, model.physicalActivityId)
        writer.name("physicalActivityType")
        nullableStringAdapter.toJson(writer, model.physicalActivityType)
        writer.name("pictureUrl")
        nullableStringAdapter.toJson(writer, model.pictureUrl)
        writer.name("position")
        nullableIntAdapter.toJson(writer, model.position)
        writer.name("properties")
        nullableListOfPropertyModelAdapter.toJson(writer, model.properties)
        writer.name("steps")
        nullableListOfStepModelAdapter.toJson(writer, model.steps)
        writer.name("target")
        nullableStringAdapter.toJson(writer, model.target)
        writer.name("targetProperty")
        nullableStringAdapter.toJson(writer, model.targetProperty)
        writer.name("videoUrl")
        nullableStringAdapter.toJson(writer, model.videoUrl)
        // Closes the object opened by beginObject; the calls must stay paired, or the writer
        // throws.
        writer.endObject()
    }
}
