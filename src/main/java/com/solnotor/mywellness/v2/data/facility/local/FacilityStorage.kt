package com.solnotor.mywellness.v2.data.facility.local

import android.content.Context
import android.content.SharedPreferences
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import model.FacilityResponse
import storage.ClearableStorage

/**
 * The facilities kept on the device: the selected facility (it survives a restart), the public
 * profiles fetched, the favourite facility ids and the last facility checked for the training app
 * migration. Kept as JSON in the app's private preferences.
 */
class FacilityStorage(context: Context) : ClearableStorage {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    // region selected facility
    /** The selected facility, or null when none is selected. */
    fun getSelectedFacility(): FacilityResponse? =
        preferences.getString(KEY_SELECTED, null)?.let { responseAdapter.fromJson(it) }

    /**
     * Selects the facility of [profile]; [parent] is the chain it belongs to, if any. Both
     * profiles are stored too.
     */
    fun setSelectedFacility(profile: FacilityPublicProfile, parent: FacilityPublicProfile?) {
        val selected = FacilityResponse(profile.facilityId, profile.name, parent?.name, profile)
        preferences.edit().putString(KEY_SELECTED, responseAdapter.toJson(selected)).apply()
        setFacilityPublicProfile(profile)
        parent?.let { setFacilityPublicProfile(it) }
    }

    /** The stored profile of the selected facility (the latest one stored for its id). */
    fun getSelectedFacilityPublicProfile(): FacilityPublicProfile? {
        val selected = getSelectedFacility() ?: return null
        return getFacilityPublicProfile(selected.id) ?: selected.publicProfile
    }

    @get:JvmName("selectedFacilityPublicProfileSync")
    val selectedFacilityPublicProfileSync: FacilityPublicProfile?
        get() = getSelectedFacilityPublicProfile()

    fun getSelectedFacilityPublicProfileSync(): FacilityPublicProfile? = getSelectedFacilityPublicProfile()
    // endregion

    // region public profiles
    fun getFacilityPublicProfile(facilityId: String): FacilityPublicProfile? =
        preferences.getString(KEY_PROFILE + facilityId, null)?.let { profileAdapter.fromJson(it) }

    fun setFacilityPublicProfile(profile: FacilityPublicProfile) {
        preferences.edit().putString(KEY_PROFILE + profile.facilityId, profileAdapter.toJson(profile)).apply()
    }
    // endregion

    // region favourites
    fun getFavoriteFacilities(): Set<String> = preferences.getStringSet(KEY_FAVORITES, null)?.toSet() ?: emptySet()

    /** Returns true when the id was not a favourite yet. */
    fun addFavoriteFacility(facilityId: String): Boolean {
        val favorites = getFavoriteFacilities()
        if (facilityId in favorites) return false
        preferences.edit().putStringSet(KEY_FAVORITES, favorites + facilityId).apply()
        return true
    }

    /** Returns true when the id was a favourite. */
    fun removeFavoriteFacility(facilityId: String): Boolean {
        val favorites = getFavoriteFacilities()
        if (facilityId !in favorites) return false
        preferences.edit().putStringSet(KEY_FAVORITES, favorites - facilityId).apply()
        return true
    }
    // endregion

    fun getLastFacilityIdCheckedForTgAppMigration(): String? = preferences.getString(KEY_TG_APP_CHECKED, null)

    fun setLastFacilityIdCheckedForTgAppMigration(facilityId: String) {
        preferences.edit().putString(KEY_TG_APP_CHECKED, facilityId).apply()
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val PREFERENCES = "FacilityStorage"
        const val KEY_SELECTED = "selectedFacility"
        const val KEY_PROFILE = "profile_"
        const val KEY_FAVORITES = "favoriteFacilities"
        const val KEY_TG_APP_CHECKED = "lastFacilityIdCheckedForTgAppMigration"

        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val responseAdapter: JsonAdapter<FacilityResponse> = moshi.adapter(FacilityResponse::class.java)
        val profileAdapter: JsonAdapter<FacilityPublicProfile> = moshi.adapter(FacilityPublicProfile::class.java)
    }
}
