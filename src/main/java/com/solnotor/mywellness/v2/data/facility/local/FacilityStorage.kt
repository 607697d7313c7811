package com.solnotor.mywellness.v2.data.facility.local

import android.content.Context
import android.content.SharedPreferences
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import model.FacilityInfo
import model.FacilityResponse
import model.FacilityStaff
import model.FeaturedClass
import model.Wod
import java.util.Date
import storage.ClearableStorage

/**
 * The facilities kept on the device: the selected facility (it survives a restart), the public
 * profiles fetched, the favourite facility ids, the last facility checked for the training app
 * migration, the facilities visited, and the staff, featured classes and workouts of the day
 * fetched. Kept as JSON in the app's private preferences.
 */
class FacilityStorage(context: Context) : ClearableStorage {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    // region selected facility
    /** The selected facility, or null when none is selected. */
    fun getSelectedFacility(): FacilityResponse? =
        preferences.getString(KEY_SELECTED, null)?.let { responseAdapter.fromJson(it) }

    /**
     * Selects the facility of [profile]; [parent] is the chain it belongs to, if any. The profiles
     * stored by id stay those fetched whole (this one may hold only the facility's names).
     */
    fun setSelectedFacility(profile: FacilityPublicProfile, parent: FacilityPublicProfile?) {
        val selected = FacilityResponse(profile.facilityId, profile.name, parent?.name, profile)
        preferences.edit().putString(KEY_SELECTED, responseAdapter.toJson(selected)).apply()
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

    // region visit log
    fun getAllVisitLog(): List<FacilityInfo> =
        preferences.getString(KEY_VISIT_LOG, null)?.let { visitLogAdapter.fromJson(it) } ?: emptyList()
    // endregion

    // region staff, featured classes, workouts of the day
    /** The staff member stored under [staffId]. */
    fun getFacilityStaff(staffId: String): FacilityStaff? =
        preferences.getString(KEY_STAFF + staffId, null)?.let { staffAdapter.fromJson(it) }

    fun addOrUpdateServiceStaff(staff: FacilityStaff) {
        preferences.edit().putString(KEY_STAFF + staff.facilityId, staffAdapter.toJson(staff)).apply()
    }

    /** The facility's featured classes, by start. */
    fun getFeaturedClasses(facilityId: String): List<FeaturedClass>? =
        preferences.getString(KEY_FEATURED + facilityId, null)?.let { featuredAdapter.fromJson(it) }
            ?.sortedBy { it.startDateTime }

    /** Replaces the facility's featured classes. */
    fun setFeaturedClasses(classes: List<FeaturedClass>, facilityId: String) {
        preferences.edit().putString(KEY_FEATURED + facilityId, featuredAdapter.toJson(classes)).apply()
    }

    fun getWod(date: String, dayIndex: Int): List<Wod>? =
        preferences.getString(KEY_WOD + date + "_" + dayIndex, null)?.let { wodAdapter.fromJson(it) }
            ?.sortedBy { it.createdDate }

    /** Replaces the workouts stored for the date and day. */
    fun setWodForDate(wods: List<Wod>, date: String, dayIndex: Int) {
        preferences.edit().putString(KEY_WOD + date + "_" + dayIndex, wodAdapter.toJson(wods)).apply()
    }
    // endregion

    fun getFacilityByFacilityIdNew(facilityId: String): Facility? =
        preferences.getString(KEY_FACILITY + facilityId, null)?.let { facilityAdapter.fromJson(it) }

    fun setFacilityByFacilityIdNew(facility: Facility) {
        preferences.edit().putString(KEY_FACILITY + facility.id, facilityAdapter.toJson(facility)).apply()
    }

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
        const val KEY_VISIT_LOG = "visitLog"
        const val KEY_STAFF = "staff_"
        const val KEY_FEATURED = "featuredClasses_"
        const val KEY_WOD = "wod_"
        const val KEY_FACILITY = "facility_"

        object DateAdapter {
            @ToJson fun toJson(date: Date): Long = date.time
            @FromJson fun fromJson(time: Long): Date = Date(time)
        }

        val moshi: Moshi = Moshi.Builder().add(DateAdapter).add(KotlinJsonAdapterFactory()).build()
        val responseAdapter: JsonAdapter<FacilityResponse> = moshi.adapter(FacilityResponse::class.java)
        val profileAdapter: JsonAdapter<FacilityPublicProfile> = moshi.adapter(FacilityPublicProfile::class.java)
        val visitLogAdapter: JsonAdapter<List<FacilityInfo>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FacilityInfo::class.java))
        val staffAdapter: JsonAdapter<FacilityStaff> = moshi.adapter(FacilityStaff::class.java)
        val featuredAdapter: JsonAdapter<List<FeaturedClass>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FeaturedClass::class.java))
        val facilityAdapter: JsonAdapter<Facility> = moshi.adapter(Facility::class.java)
        val wodAdapter: JsonAdapter<List<Wod>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Wod::class.java))
    }
}
