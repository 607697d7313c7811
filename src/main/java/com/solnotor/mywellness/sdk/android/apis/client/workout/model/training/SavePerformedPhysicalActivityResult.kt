package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel

/**
 * Every property is nullable and starts as null, so any key absent from a response reads back as
 * null.
 */
@JsonModel(generateAdapter = true)
public class SavePerformedPhysicalActivityResult {


  @JsonField(name = "id")
  public var id: String? = null


  @JsonField(name = "result")
  public var result: SavePerformedPhysicalActivityResultTypes? = null


  @JsonField(name = "analyticsId")
  public var analyticsId: String? = null


  @JsonField(name = "date")
  public var date: Int? = null


  @JsonField(name = "equipmentFacilityId")
  public var equipmentFacilityId: String? = null


  @JsonField(name = "idCr")
  public var idCr: Int? = null


  @JsonField(name = "keyContent")
  public var keyContent: List<WriteBitsDevice>? = null


  @JsonField(name = "positions")
  public var positions: List<Int>? = null


  @JsonField(name = "bufferPointerStructure")
  public var bufferPointerStructure: String? = null


  @JsonField(name = "wasOnline")
  public var wasOnline: Boolean? = null
}
