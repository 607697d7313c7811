package com.solnotor.mywellness.sdk.android.training.model

import com.squareup.moshi.Json

/**
 * A catalogue activity as a result is logged for it: the activity with the properties a result
 * takes.
 */
class TrackingActivity(
    @Json(name = "activity") val activity: ActivityItem = ActivityItem()
)
