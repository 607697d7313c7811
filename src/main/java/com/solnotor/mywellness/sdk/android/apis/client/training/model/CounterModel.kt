/*
 * Groups two training counters read with generated adapters. Logbook is one entry with a
 * partitionDate, duration, calories, distances and move figures. Summary holds totals and averages
 * over an interval of days. CounterModel itself has no state and only scopes the nested types.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class CounterModel {

  /**
   * Only id is required: a missing or null id throws, while every other field reads as null when
   * missing. partitionDate is a Long here, not the Int used by the calendar models.
   */
  @JsonClass(generateAdapter = true)
  data class Logbook(
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: LogbookType?,
    @Json(name = "partitionDate")
    val partitionDate: Long?,
    @Json(name = "duration")
    val duration: Int?,
    @Json(name = "calories")
    val calories: Int?,
    @Json(name = "runningDistance")
    val runningDistance: Int?,
    @Json(name = "cyclingDistance")
    val cyclingDistance: Int?,
    @Json(name = "rowingDistance")
    val rowingDistance: Int?,
    @Json(name = "otherDistance")
    val otherDistance: Int?,
    @Json(name = "move")
    val move: Int?,
    @Json(name = "movesTarget")
    val movesTarget: Int?,
    @Json(name = "movergy")
    val movergy: Int?,
    @Json(name = "movergyLevel")
    val movergyLevel: MovergyLevel?,
  )

  /**
   * Every field reads as null when missing. The three named distances take Double, while
   * totalOtherDistance, the counts and the move figures take Int, so a fractional value in those
   * fails the read.
   */
  @JsonClass(generateAdapter = true)
  data class Summary(
    @Json(name = "workoutCount")
    val workoutCount: Int?,
    @Json(name = "daysInterval")
    val daysInterval: Int?,
    @Json(name = "daysActive")
    val daysActive: Int?,
    @Json(name = "totalDistanceRun")
    val totalDistanceRun: Double?,
    @Json(name = "totalDistanceCycle")
    val totalDistanceCycle: Double?,
    @Json(name = "totalDistanceRower")
    val totalDistanceRower: Double?,
    @Json(name = "totalDuration")
    val totalDuration: Int?,
    @Json(name = "totalCalories")
    val totalCalories: Int?,
    @Json(name = "totalOtherDistance")
    val totalOtherDistance: Int?,
    @Json(name = "totalMove")
    val totalMove: Int?,
    @Json(name = "avgMove")
    val avgMove: Int?
  )

  /** No constant is named by any reader or writer of the model. */
  enum class LogbookType

  /** No constant is named by any reader or writer of the model. */
  enum class MovergyLevel
}
