/*
 * Holds a min and max pair; both default to 0.0.
 */
package com.solnotor.mywellness.sdk.android.common.model

import com.squareup.moshi.Json

/**
 * The two values are stored as given, with no ordering kept between them.
 */
data class ValueRange(
    @Json(name = "min") val min: Double = 0.0,
    @Json(name = "max") val max: Double = 0.0
)
