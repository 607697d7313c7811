/*
 * Keeps the facility's suggested training programs and the program wizard's search filters as Gson
 * JSON strings in one private preferences file, and can remove the featured programs' key. Each
 * setter serializes its value whole and replaces the previous string. Each getter parses the
 * string again, so callers get new objects on every read. Dates go through the companion's Gson as
 * epoch milliseconds, and clear wipes every key of the file at once.
 */
package com.solnotor.mywellness.v2.data.training.program.local

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.sdk.android.training.model.TrainingPlanSearchFilters
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import storage.ClearableStorage
import java.util.Date

/**
 * The training programs kept on the device: the facility's suggested programs, its featured ones
 * and the search filters of the program wizard, as JSON in the app's private preferences.
 */
class TrainingProgramStorage(context: Context) : ClearableStorage {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** Empty before the first list is stored. */
    fun getSuggestedTrainingPrograms(): List<TrainingProgram> =
        preferences.getString(KEY_SUGGESTED, null)?.let { gson.fromJson<List<TrainingProgram>>(it, programListType) } ?: emptyList()

    /**
     * Writing with the same list type token as the getter means the JSON read back yields
     * TrainingProgram elements. apply updates the in-memory value at once and writes to disk in
     * the background.
     */
    fun setSuggestedTrainingPrograms(programs: List<TrainingProgram>) {
        preferences.edit().putString(KEY_SUGGESTED, gson.toJson(programs, programListType)).apply()
    }

    fun deleteFeaturedTrainingPrograms() {
        preferences.edit().remove(KEY_FEATURED).apply()
    }

    fun getTrainingPlanSearchFilters(): TrainingPlanSearchFilters? =
        preferences.getString(KEY_FILTERS, null)?.let { gson.fromJson(it, TrainingPlanSearchFilters::class.java) }

    fun setTrainingPlanSearchFilters(filters: TrainingPlanSearchFilters) {
        preferences.edit().putString(KEY_FILTERS, gson.toJson(filters)).apply()
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val PREFERENCES = "TrainingProgramStorage"
        const val KEY_SUGGESTED = "suggestedTrainingPrograms"
        const val KEY_FEATURED = "featuredTrainingPrograms"
        const val KEY_FILTERS = "trainingPlanSearchFilters"

        /**
         * Without this token Gson would see only an erased List and would read the elements back
         * as maps, not as TrainingProgram objects.
         */
        val programListType = object : TypeToken<List<TrainingProgram>>() {}.type

        /** Dates as epoch milliseconds, whatever the locale. */
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ -> JsonPrimitive(date.time) })
            .registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json, _, _ -> Date(json.asLong) })
            .create()
    }
}
