package com.solnotor.mywellness.sdk.android.training.model

import com.solnotor.mywellness.sdk.android.common.model.PhysicalProperty
import com.solnotor.mywellness.sdk.android.common.model.ValueRange
import com.squareup.moshi.Json

data class ActivityItem(
    @Json(name = "name") val name: String = "",
    @Json(name = "pictureUrl") val pictureUrl: String = "",
    /** The properties a result of this activity takes, each with its default value and range. */
    @Json(name = "properties") val properties: List<Property> = emptyList()
) {
    data class Property(
        @Json(name = "property") val property: PhysicalProperty = PhysicalProperty(),
        @Json(name = "constraints") val constraints: Constraints = Constraints()
    )

    /** The values a property may take. */
    data class Constraints(@Json(name = "discreteRange") val discreteRange: ValueRange = ValueRange())
}
