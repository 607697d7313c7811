/*
 * Describes one performed physical activity for a save call: what was done (physicalActivityId,
 * physicalActivityCode, name, position), on which equipment and facility, when, with which status,
 * strategy and target type, and the input, output and summary data with adjustments. Callers
 * create it empty and assign the mutable properties they need.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.ConnectedDeviceTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.GenericPhysicalActivityData
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityTargetTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.StrategyTypes
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Only a no-argument constructor exists, so the generated adapter builds the object first and then
 * sets each var. Every property starts as null.
 */
@JsonClass(generateAdapter = true)
class SavePerformedPhysicalActivityInput {
  @Json(name = "adjustments")
  var adjustments: List<Adjustment>? = null
  @Json(name = "analiticsData")
  var analiticsData: AnaliticsPhysicalActivityData? = null
  @Json(name = "createTgsBuffer")
  var createTgsBuffer: Boolean? = null
  /**
   * The enum-typed properties (deviceTypes, doneAs, strategy, targetType) go to JSON as the
   * constant's name, so renaming a constant changes what is sent.
   */
  @Json(name = "deviceTypes")
  var deviceTypes: ConnectedDeviceTypes? = null
  @Json(name = "doneAs")
  var doneAs: PhysicalActivityStatusTypes? = null
  @Json(name = "eqToken")
  var eqToken: String? = null
  @Json(name = "equipmentCode")
  var equipmentCode: Int? = null
  /**
   * Unlike extData on WorkoutSessionExerciseModel, the values here may be null.
   */
  @Json(name = "extData")
  var extData: Map<String, String?>? = null
  @Json(name = "facilityId")
  var facilityId: String? = null
  @Json(name = "facilityUrl")
  var facilityUrl: String? = null
  @Json(name = "idCr")
  var idCr: Int? = null
  @Json(name = "inputBuffer")
  var inputBuffer: String? = null
  @Json(name = "inputData")
  var inputData: GenericPhysicalActivityData? = null
  @Json(name = "manuallyDone")
  var manuallyDone: Boolean? = null
  @Json(name = "name")
  var name: String? = null
  @Json(name = "onLine")
  var onLine: Boolean? = null
  @Json(name = "outputBuffer")
  var outputBuffer: String? = null
  /**
   * This is a Date, so the Moshi instance needs a Date adapter registered, since Moshi has none
   * built in.
   */
  @Json(name = "performedOn")
  var performedOn: Date? = null
  @Json(name = "physicalActivityCode")
  var physicalActivityCode: Int? = null
  @Json(name = "physicalActivityId")
  var physicalActivityId: String? = null
  @Json(name = "pictureUrl")
  var pictureUrl: String? = null
  @Json(name = "position")
  var position: Int? = null
  @Json(name = "serialNumber")
  var serialNumber: String? = null
  @Json(name = "startedExeId")
  var startedExeId: String? = null
  @Json(name = "strategy")
  var strategy: StrategyTypes? = null
  @Json(name = "suggestedExerciseData")
  var suggestedExerciseData: UpdateSuggestedExerciseData? = null
  @Json(name = "summaryData")
  var summaryData: GenericPhysicalActivityData? = null
  @Json(name = "targetType")
  var targetType: PhysicalActivityTargetTypes? = null
  @Json(name = "token")
  var token: String? = null
  @Json(name = "updateAdjustmentsIfExisting")
  var updateAdjustmentsIfExisting: Boolean? = null
}
