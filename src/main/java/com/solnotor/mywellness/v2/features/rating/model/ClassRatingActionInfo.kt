package com.solnotor.mywellness.v2.features.rating.model

import kotlinx.parcelize.Parcelize

/** The rating of one class session: the calendar event and its partition date. */
@Parcelize
data class ClassRatingActionInfo(val eventId: String, val partitionDate: Int) : ARatingActionInfo() {
    override val type: String get() = "class_rating_action_info"
}
