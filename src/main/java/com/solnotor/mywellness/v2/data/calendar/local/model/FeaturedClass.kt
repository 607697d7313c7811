package com.solnotor.mywellness.v2.data.calendar.local.model

import model.ClassItem

/**
 * A class (one physical activity) with its upcoming dates at the facility, built from the
 * calendar events of that activity: the longest duration, the largest capacity and the best
 * rating among them.
 */
class FeaturedClass {
    var name: String = ""
    var category: String = ""
    /** Minutes. */
    var duration: Long = 0
    var capacity: Int = 0
    var rating: Float = 0f
    var calories: Int = 0
    var moves: Int = 0
    var level: Set<CalendarEvent.ExpertiseLevel> = emptySet()
    /** The class ids of the events it was built from. */
    val ids: MutableList<String> = mutableListOf()
    val items: MutableList<ClassItem> = mutableListOf()

    val title: String get() = name
    val scheduleClasses: List<ClassItem> get() = items
}
