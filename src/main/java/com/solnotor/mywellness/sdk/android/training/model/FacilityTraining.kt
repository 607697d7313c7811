package com.solnotor.mywellness.sdk.android.training.model

import java.util.Date

/**
 * A training the facility features: its physical activity (id), name, picture, the app it comes
 * from and when it next starts.
 */
class FacilityTraining(
    val id: String? = null,
    val name: String? = null,
    val pictureUrl: String? = null,
    val sourceAppId: String? = null,
    val startDate: Date? = null
)
