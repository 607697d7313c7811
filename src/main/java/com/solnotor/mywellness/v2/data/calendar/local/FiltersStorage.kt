/*
 * Keeps the whole list of filters as one JSON array under a single key, plus the id of the last
 * applied filter under another. Every read parses the array again and every write serializes it
 * again. insertFilter writes both keys in one edit. lastAppliedFilter resolves the stored id
 * through getFilter, so it gives null when no filter has that id.
 */
package com.solnotor.mywellness.v2.data.calendar.local

import android.content.Context
import android.content.SharedPreferences
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import storage.ClearableStorage
import java.util.Date

/**
 * The member's timetable filters and the one last applied, as JSON in the app's private
 * preferences.
 */
class FiltersStorage(context: Context) : ClearableStorage {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    val filters: List<CalendarEventFilter>
        get() = preferences.getString(KEY_FILTERS, null)?.let { listAdapter.fromJson(it) } ?: emptyList()

    /** The filter stored last (added or replaced). */
    val lastAppliedFilter: CalendarEventFilter?
        get() = preferences.getString(KEY_LAST_APPLIED, null)?.let { id -> getFilter(id) }

    fun getFilter(id: String): CalendarEventFilter? = filters.firstOrNull { it.id == id }

    /** The facility's default (unlocked) filter. */
    fun getDefaultFilter(facilityId: String): CalendarEventFilter? =
        filters.firstOrNull { !it.isLocked && it.facilityIds.contains(facilityId) }

    /** Adds the filter, or replaces the one with its id, and makes it the last applied. */
    fun insertFilter(filter: CalendarEventFilter) {
        // Dropping the old copy and appending moves a replaced filter to the end: inserting B into
        // [A, B, C] gives [A, C, B], which changes what getDefaultFilter finds first.
        val list = filters.filterNot { it.id == filter.id } + filter
        preferences.edit()
            .putString(KEY_FILTERS, listAdapter.toJson(list))
            .putString(KEY_LAST_APPLIED, filter.id)
            .apply()
    }

    fun removeFilter(id: String) {
        val editor = preferences.edit().putString(KEY_FILTERS, listAdapter.toJson(filters.filterNot { it.id == id }))
        // The last-applied id is cleared only when it pointed at the removed filter; otherwise it
        // stays.
        if (preferences.getString(KEY_LAST_APPLIED, null) == id) editor.remove(KEY_LAST_APPLIED)
        editor.apply()
    }

    override fun clear() {
        // Empties the whole preferences file, filters and last-applied id alike.
        preferences.edit().clear().apply()
    }

    private object DateAdapter {
        @ToJson fun toJson(date: Date): Long = date.time
        @FromJson fun fromJson(time: Long): Date = Date(time)
    }

    private companion object {
        const val PREFERENCES = "FiltersStorage"
        const val KEY_FILTERS = "filters"
        const val KEY_LAST_APPLIED = "lastAppliedFilter"

        /**
         * Date fields such as startDate are written as epoch milliseconds through DateAdapter.
         */
        val listAdapter: JsonAdapter<List<CalendarEventFilter>> = Moshi.Builder().add(DateAdapter).build()
            .adapter(Types.newParameterizedType(List::class.java, CalendarEventFilter::class.java))
    }
}
