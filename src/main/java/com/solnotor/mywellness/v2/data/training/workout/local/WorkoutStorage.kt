/*
 * Caches the facility's equipment tags, its equipment list and a timestamp in one private
 * preferences file, the first two as Moshi JSON strings. The getters parse on every read and
 * return null while nothing is stored. The setters replace the whole value. The list and its
 * timestamp are written by separate calls. A caller that wants lastUpdateEquipments to describe
 * the current list calls setEquipmentsUpdated after setEquipments.
 */
package com.solnotor.mywellness.v2.data.training.workout.local

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import equipment.EquipmentData
import equipment.EquipmentSummary
import storage.ClearableStorage
import java.util.Date

/**
 * The facility's equipment kept on the device: its tags, its list and when the list was last
 * stored. Kept as JSON in the app's private preferences.
 */
class WorkoutStorage(context: Context) : ClearableStorage {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    val equipmentTags: EquipmentData?
        get() = preferences.getString(KEY_TAGS, null)?.let { tagsAdapter.fromJson(it) }

    fun setEquipmentTags(data: EquipmentData) {
        preferences.edit().putString(KEY_TAGS, tagsAdapter.toJson(data)).apply()
    }

    /**
     * Null both before the first list is stored and after clear.
     */
    val equipments: List<EquipmentSummary>?
        get() = preferences.getString(KEY_EQUIPMENTS, null)?.let { equipmentsAdapter.fromJson(it) }

    fun setEquipments(equipments: List<EquipmentSummary>) {
        preferences.edit().putString(KEY_EQUIPMENTS, equipmentsAdapter.toJson(equipments)).apply()
    }

    /** When the equipment list was last stored; null before the first time. */
    val lastUpdateEquipments: Date?
        get() = preferences.getLong(KEY_EQUIPMENTS_UPDATED, 0L).takeIf { it > 0L }?.let { Date(it) }

    /**
     * Stores the current time in milliseconds. The getter reads a missing value as 0 and treats it
     * as no update, so only a positive time becomes a Date.
     */
    fun setEquipmentsUpdated() {
        preferences.edit().putLong(KEY_EQUIPMENTS_UPDATED, System.currentTimeMillis()).apply()
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val PREFERENCES = "WorkoutStorage"
        const val KEY_TAGS = "equipmentTags"
        const val KEY_EQUIPMENTS = "equipments"
        const val KEY_EQUIPMENTS_UPDATED = "equipmentsUpdated"

        /**
         * KotlinJsonAdapterFactory lets Moshi build adapters for Kotlin classes by reflection,
         * honouring their default values and nullability.
         */
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val tagsAdapter: JsonAdapter<EquipmentData> = moshi.adapter(EquipmentData::class.java)
        val equipmentsAdapter: JsonAdapter<List<EquipmentSummary>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EquipmentSummary::class.java))
    }
}
