/*
 * Describes one exercise of a workout session as the training API sends it. It holds calories and
 * move beside doneCalories, doneMove and doneOn, the equipment it uses, picture and video URLs,
 * and nested properties and steps. Moshi decodes it through the adapter its annotation asks for,
 * and each JSON key maps to the property of the same name.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.Muscles
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null rather than failing. doneOn is a java.util.Date, and Moshi has no built-in adapter
 * for Date, so the Moshi instance must have one registered.
 */
@JsonClass(generateAdapter = true)
data class WorkoutSessionExerciseModel(
  @Json(name = "calories")
  val calories: Int? = null,
  @Json(name = "canBeDoneOnEquipments")
  val canBeDoneOnEquipments: List<Int>? = null,
  @Json(name = "changeSide")
  val changeSide: Boolean? = null,
  @Json(name = "doneCalories")
  val doneCalories: Int? = null,
  @Json(name = "doneMove")
  val doneMove: Int? = null,
  @Json(name = "doneOn")
  val doneOn: Date? = null,
  @Json(name = "duration")
  val duration: Int? = null,
  @Json(name = "equipmentCode")
  val equipmentCode: Int? = null,
  @Json(name = "equipmentConnectedDevice")
  val equipmentConnectedDevice: Boolean? = null,
  @Json(name = "equipmentName")
  val equipmentName: String? = null,
  @Json(name = "equipmentPictureUrl")
  val equipmentPictureUrl: String? = null,
  @Json(name = "equipmentType")
  val equipmentType: String? = null,
  @Json(name = "executionStatus")
  val executionStatus: String? = null,
  @Json(name = "extData")
  val extData: Map<String, String>? = null,
  @Json(name = "idCr")
  val idCr: Int? = null,
  @Json(name = "isCardio")
  val isCardio: Boolean? = null,
  @Json(name = "move")
  val move: Int? = null,
  @Json(name = "muscles")
  val muscles: List<Muscles>? = null,
  @Json(name = "name")
  val name: String? = null,
  @Json(name = "physicalActivityId")
  val physicalActivityId: String? = null,
  @Json(name = "physicalActivityType")
  val physicalActivityType: String? = null,
  @Json(name = "pictureUrl")
  val pictureUrl: String? = null,
  @Json(name = "position")
  val position: Int? = null,
  @Json(name = "properties")
  val properties: List<PropertyModel>? = null,
  @Json(name = "steps")
  val steps: List<StepModel>? = null,
  @Json(name = "target")
  val target: String? = null,
  @Json(name = "targetProperty")
  val targetProperty: String? = null,
  @Json(name = "videoUrl")
  val videoUrl: String? = null
)
