/*
 * Keeps progress data in two places: biometric descriptors, categories and measurement descriptors
 * go to the shared ProgressDatabase, while favorite measure ids are a string set in private
 * preferences. On construction, the init block seeds the default favorites only if a flag in the
 * same preferences is unset, then stores that flag, so later instances skip seeding. clear wipes
 * both stores.
 */
package com.solnotor.mywellness.myprogress.data.local

import android.content.Context
import biometric.BiometricCategory
import biometric.BiometricDescriptor
import biometric.MeasurementDescriptor
import com.solnotor.mywellness.myprogress.data.local.database.ProgressDatabase
import prefs.add
import prefs.remove
import prefs.stringSetPreference
import storage.ClearableStorage

class MeasuresStorage(context: Context) : ClearableStorage {

    companion object Companion {
        const val KEY_FAVORITE_BIOMETRICS = "KEY_FAVORITE_BIOMETRICS"
        const val KEY_FAVORITE_BIOMETRICS_DEFAULT = "KEY_FAVORITE_BIOMETRICS_DEFAULT"
    }

    private var preferences = context.getSharedPreferences(
        "PREFERENCES_MEASURE_STORE",
        Context.MODE_PRIVATE
    )
    private var database = ProgressDatabase.getDatabase(context)

    init {
        val alreadyInitializedDefaultValues =
            preferences.getBoolean(KEY_FAVORITE_BIOMETRICS_DEFAULT, false)
        if (!alreadyInitializedDefaultValues) {
            insertDefaultFavorites()
            preferences.edit().putBoolean(KEY_FAVORITE_BIOMETRICS_DEFAULT, true).apply()
        }
    }

    /*
     * Biometric Descriptors
     */
    fun insertBiometricDescriptors(biometrics: List<BiometricDescriptor>) =
        database.getProgressDao().insertBiometricDescriptors(biometrics)

    fun getBiometricDescriptor(id: String) = database.getProgressDao().getBiometricDescriptor(id)
    fun insertCategories(categories: List<BiometricCategory>) =
        database.getProgressDao().insertCategories(categories)

    fun getCategories() = database.getProgressDao().getCategories()

    // measurements

    fun insertMeasurementDescriptors(measurements: List<MeasurementDescriptor>) =
        database.getProgressDao().insertMeasurementDescriptors(measurements)

    fun getMeasurementDescriptors() = database.getProgressDao().getMeasurementDescriptors()

    /*
     * Favorites
     */
    fun isFavorite(measureId: String) =
        preferences.getStringSet(KEY_FAVORITE_BIOMETRICS, setOf())?.contains(measureId) ?: false

    /**
     * Gives a preference-backed value over the same key that favorite and insertDefaultFavorites
     * change.
     */
    fun getFavorites() = preferences.stringSetPreference(KEY_FAVORITE_BIOMETRICS, setOf())

    /**
     * Adds or removes one id in the favorites set; the result is whatever prefs.add or
     * prefs.remove returns.
     */
    fun favorite(measureId: String, favorite: Boolean) = if (favorite) {
        preferences.add(KEY_FAVORITE_BIOMETRICS, measureId)
    } else {
        preferences.remove(KEY_FAVORITE_BIOMETRICS, measureId)
    }

    /**
     * Used to initialize with default favorites
     */
    fun insertDefaultFavorites() {
        // Called from init only while the seeding flag is unset, but since it is public, a later
        // call adds both ids again to whatever set is stored.
        listOf(
            "4360af9c-70a4-4084-9d95-3e311be87ecd",
            "4360af9c-70a4-4084-9d95-3e311be87ed4"
        ).forEach {
            preferences.add(KEY_FAVORITE_BIOMETRICS, it)
        }
    }

    /**
     * Deletes user cached favorites and related data
     */
    override fun clear() {
        // This also removes KEY_FAVORITE_BIOMETRICS_DEFAULT, so the next MeasuresStorage built
        // afterwards seeds the default favorites again.
        preferences.edit().clear().apply()
        database.clearAllTables()
    }

}
