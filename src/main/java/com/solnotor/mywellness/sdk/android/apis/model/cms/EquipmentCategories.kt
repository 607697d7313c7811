/*
 * Models the equipment catalogue as nested classes: the wrapper's data holds equipments, each
 * equipment lists images, and each image lists resolutions with a fullUrl. Only Image and
 * Resolution carry @JsonClass, so the outer three classes rely on whatever adapter the Moshi
 * instance supplies.
 */
package com.solnotor.mywellness.sdk.android.apis.model.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The facility's equipment catalogue as the CMS returns it.
 */
data class EquipmentCategories(
  @Json(name = "data")
  val data: Data? = null
) {

  data class Data(
    @Json(name = "equipments")
    val equipments: List<Equipment>? = null
  ) {

    /**
     * images, levels and tags default to empty lists and are never null.
     */
    data class Equipment(
      @Json(name = "name")
      val name: String? = null,
      @Json(name = "code")
      val code: String? = null,
      @Json(name = "group")
      val group: String? = null,
      @Json(name = "description")
      val description: String? = null,
      @Json(name = "images")
      val images: List<Image> = emptyList(),
      @Json(name = "levels")
      val levels: List<Int> = emptyList(),
      @Json(name = "tags")
      val tags: List<String> = emptyList()
    ) {

      /**
       * The generated adapter uses the emptyList default when resolutions is absent, and rejects
       * an explicit null for it.
       */
      @JsonClass(generateAdapter = true)
      data class Image(
        @Json(name = "format")
        val format: String? = null,
        @Json(name = "baseUrl")
        val baseUrl: String? = null,
        @Json(name = "resolutions")
        val resolutions: List<Resolution> = emptyList()
      ) {

        @JsonClass(generateAdapter = true)
        data class Resolution(
          @Json(name = "resolution")
          val resolution: String? = null,
          @Json(name = "fullUrl")
          val fullUrl: String? = null
        )
      }

      /** Its adapter reads no key and writes an empty object. */
      @JsonClass(generateAdapter = true)
      class Video
    }
  }
}
