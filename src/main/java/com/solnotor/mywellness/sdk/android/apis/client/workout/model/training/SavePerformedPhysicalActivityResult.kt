/*
 * Holds the decoded reply to saving a performed physical activity, as ten nullable, mutable
 * properties mapped to JSON names.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi code generation creates this class's adapter. Every property defaults to null, so keys
 * missing from the response stay null.
 */
@JsonClass(generateAdapter = true)
public class SavePerformedPhysicalActivityResult {


  @Json(name = "id")
  public var id: String? = null


  @Json(name = "result")
  public var result: SavePerformedPhysicalActivityResultTypes? = null


  @Json(name = "analyticsId")
  public var analyticsId: String? = null


  /**
   * Decoded as a JSON number into Int, not through a Date adapter. A value outside the Int range
   * fails to parse.
   */
  @Json(name = "date")
  public var date: Int? = null


  @Json(name = "equipmentFacilityId")
  public var equipmentFacilityId: String? = null


  @Json(name = "idCr")
  public var idCr: Int? = null


  @Json(name = "keyContent")
  public var keyContent: List<WriteBitsDevice>? = null


  @Json(name = "positions")
  public var positions: List<Int>? = null


  @Json(name = "bufferPointerStructure")
  public var bufferPointerStructure: String? = null


  @Json(name = "wasOnline")
  public var wasOnline: Boolean? = null
}
