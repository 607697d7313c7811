package app.data.cms

import android.content.Context
import android.content.SharedPreferences
import app.equipment2.EquipmentCategory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories
import java.util.Date

/**
 * The CMS data kept on the device: the facility's equipment categories (with the level and
 * position of each, once counted from the live equipment) and when they were last pulled down.
 * Kept as JSON in the app's private preferences.
 */
class CmsLocalSource(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val gson = Gson()

    fun getLastPulldown(): Date? =
        preferences.getLong(KEY_PULLDOWN, -1L).takeIf { it >= 0 }?.let { Date(it) }

    fun setLastPulldown(date: Date) {
        preferences.edit().putLong(KEY_PULLDOWN, date.time).apply()
    }

    /** Replaces the stored categories with the catalogue's, not yet counted. */
    fun saveEquipments(equipments: List<EquipmentCategories.Data.Equipment>) {
        store(equipments.map { EquipmentCategory(it) })
    }

    fun getEquipmentCategories(): List<EquipmentCategory> =
        preferences.getString(KEY_CATEGORIES, null)?.let { gson.fromJson<List<EquipmentCategory>>(it, LIST_TYPE) } ?: emptyList()

    fun loadEquipmentCategories(): List<EquipmentCategory> = getEquipmentCategories()

    /** Stores the category in place of the stored one with its code. */
    fun saveEquipmentCategory(category: EquipmentCategory) {
        store(getEquipmentCategories().map { if (it.code == category.code) category else it })
    }

    private fun store(categories: List<EquipmentCategory>) {
        preferences.edit().putString(KEY_CATEGORIES, gson.toJson(categories)).apply()
    }

    private companion object {
        const val PREFERENCES = "cms"
        const val KEY_CATEGORIES = "equipment_categories"
        const val KEY_PULLDOWN = "last_pulldown"
        val LIST_TYPE = object : TypeToken<List<EquipmentCategory>>() {}.type
    }
}
