package com.solnotor.mywellness.sdk.android.core.model

import java.util.Date

/**
 * A workout of the day the facility published: the workout to start (id), its name, description
 * and picture.
 */
class WorkoutOfTheDay(
    val id: String? = null,
    val name: String? = null,
    val description: String? = null,
    val pictureUrl: String? = null,
    val createdDate: Date? = null
)
