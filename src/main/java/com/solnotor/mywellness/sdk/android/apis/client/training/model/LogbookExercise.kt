/*
 * Holds one logbook exercise entry and its nested Property list, with every field nullable so that
 * a missing or null JSON value becomes null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi finds this type's adapter by name
 * (LogbookExerciseJsonAdapter), and Property's adapter is LogbookExercise_PropertyJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class LogbookExercise(
    @Json(name = "physicalActivityId") val physicalActivityId: String?,
    @Json(name = "doneOn") val doneOn: Date?,
    @Json(name = "pictureUrl") val pictureUrl: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "position") val position: Int?,
    @Json(name = "idCr") val idCr: Int?,
    @Json(name = "properties") val properties: List<Property>?,
    @Json(name = "analyticsId") val analyticsId: String?
) {
    @JsonClass(generateAdapter = true)
    data class Property(
        @Json(name = "name") val name: String?,
        @Json(name = "value") val value: Double?,
        @Json(name = "unitOfMeasure") val unitOfMeasure: String?,
        @Json(name = "unitOfMeasureShortString") val unitOfMeasureShortString: String?
    )
}
