package preferences

import android.content.Context
import android.content.SharedPreferences
import android.os.BaseBundle
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeSummary
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge as FacilityChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.UserChallenge
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import java.util.Date
import usermodel.FacilityAreaTile

/**
 * App-wide flags kept across launches (welcome/access completed, data migration version, seen
 * hints, the backend's feature flags), and the user's settings as a bundle.
 */
class AppPreferences(context: Context) {

    private val appContext: Context = context.applicationContext
    private val preferences: SharedPreferences = appContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    // region welcome and access
    /** The access flow (sign-in, permissions) was completed once. */
    fun markAccessCompleted() {
        preferences.edit().putBoolean(KEY_ACCESS_COMPLETED, true).apply()
    }

    /** The welcome screens are shown until the access flow has been completed. */
    fun isWelcomeRequired(): Boolean = !preferences.getBoolean(KEY_ACCESS_COMPLETED, false)
    // endregion

    // region hints
    fun hasSeen(key: String): Boolean = preferences.getBoolean(KEY_SEEN + key, false)

    fun setSeen(key: String, seen: Boolean) {
        preferences.edit().putBoolean(KEY_SEEN + key, seen).apply()
    }
    // endregion

    fun getMigrationVersion(): Int = preferences.getInt(KEY_MIGRATION_VERSION, 0)

    fun setMigrationVersion(version: Int) {
        preferences.edit().putInt(KEY_MIGRATION_VERSION, version).apply()
    }

    fun isTestEnvironment(): Boolean = preferences.getBoolean(KEY_TEST_ENVIRONMENT, false)

    /** When the cached challenges were last fetched, in epoch milliseconds (0: never). */
    var lastUpdate: Long
        get() = preferences.getLong(KEY_LAST_UPDATE, 0L)
        set(value) = preferences.edit().putLong(KEY_LAST_UPDATE, value).apply()

    // region feature flags
    /** Stores the backend's flags; a value is on when it reads "true" (any case). */
    fun saveFeatureFlags(flags: Map<String, String>) {
        preferences.edit()
            .putStringSet(KEY_FEATURE_FLAGS, flags.filterValues { it.equals("true", true) }.keys)
            .putStringSet(KEY_FEATURE_FLAGS_ALL, flags.keys)
            .apply()
    }

    /** The stored flags, or null before any were saved. */
    val featureFlags: Map<String, Boolean>?
        get() {
            val all = preferences.getStringSet(KEY_FEATURE_FLAGS_ALL, null) ?: return null
            val on = preferences.getStringSet(KEY_FEATURE_FLAGS, emptySet()) ?: emptySet()
            return all.associateWith { it in on }
        }
    // endregion

    /** The user's settings (the settings screen's switches, kept in "data_store"), one bundle entry each. */
    val notificationPreferences: BaseBundle
        get() {
            val bundle = Bundle()
            appContext.getSharedPreferences("data_store", Context.MODE_PRIVATE).all.forEach { (key, value) ->
                when (value) {
                    is Boolean -> bundle.putBoolean(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is String -> bundle.putString(key, value)
                    is Set<*> -> bundle.putStringArray(key, value.map { it.toString() }.toTypedArray())
                }
            }
            return bundle
        }

    // region facility
    /** A facility is selected (its public profile is stored). */
    fun hasFacility(): Boolean = FacilityStorage(appContext).getSelectedFacilityPublicProfile() != null

    /** Drops what is kept here for the selected facility (its challenges). */
    fun clearFacilityData() {
        preferences.edit().remove(KEY_FACILITY_CHALLENGES).apply()
    }
    // endregion

    // region challenges (the lists last fetched, as JSON)
    private fun <T> readList(key: String, type: TypeToken<List<T>>): List<T>? =
        preferences.getString(key, null)?.let { gson.fromJson<List<T>>(it, type.type) }

    private fun <T> writeList(key: String, list: List<T>, type: TypeToken<List<T>>) {
        preferences.edit().putString(key, gson.toJson(list, type.type)).apply()
    }

    val challenges: List<ChallengeSummary>?
        get() = readList(KEY_CHALLENGE_SUMMARIES, object : TypeToken<List<ChallengeSummary>>() {})

    fun setChallenges(challenges: List<ChallengeSummary>) =
        writeList(KEY_CHALLENGE_SUMMARIES, challenges, object : TypeToken<List<ChallengeSummary>>() {})

    /** The member's challenges (with their details). */
    fun saveChallenges(challenges: List<Challenge>) =
        writeList(KEY_CHALLENGES, challenges, object : TypeToken<List<Challenge>>() {})

    fun findChallenge(challengeId: String?): Challenge? =
        readList(KEY_CHALLENGES, object : TypeToken<List<Challenge>>() {})?.firstOrNull { it.id == challengeId }

    /** The ids of the stored challenges, open or closed, that have prizes. */
    val prizeChallengeIds: Set<String>
        get() = ((readList(KEY_CHALLENGES, object : TypeToken<List<Challenge>>() {}) ?: emptyList())
            .filter { it.hasPrizes }.mapNotNull { it.id } +
            (readList(KEY_CLOSED_CHALLENGES, object : TypeToken<List<ClosedChallenge>>() {}) ?: emptyList())
                .filter { it.hasPrizes }.map { it.id }).toSet()

    val facilityChallenges: List<FacilityChallenge>?
        get() = readList(KEY_FACILITY_CHALLENGES, object : TypeToken<List<FacilityChallenge>>() {})

    fun saveFacilityChallenges(challenges: List<FacilityChallenge>) =
        writeList(KEY_FACILITY_CHALLENGES, challenges, object : TypeToken<List<FacilityChallenge>>() {})

    /** The club-home tiles last read for the facility [facilityId], null before the first read. */
    fun getFacilityAreaTiles(facilityId: String): List<FacilityAreaTile>? =
        readList(KEY_FACILITY_AREA_TILES + facilityId, object : TypeToken<List<FacilityAreaTile>>() {})

    fun saveFacilityAreaTiles(facilityId: String, tiles: List<FacilityAreaTile>) =
        writeList(KEY_FACILITY_AREA_TILES + facilityId, tiles, object : TypeToken<List<FacilityAreaTile>>() {})

    val userChallenges: List<UserChallenge>?
        get() = readList(KEY_USER_CHALLENGES, object : TypeToken<List<UserChallenge>>() {})

    fun saveUserChallenges(challenges: List<UserChallenge>) =
        writeList(KEY_USER_CHALLENGES, challenges, object : TypeToken<List<UserChallenge>>() {})

    fun saveClosedChallenges(challenges: List<ClosedChallenge>) =
        writeList(KEY_CLOSED_CHALLENGES, challenges, object : TypeToken<List<ClosedChallenge>>() {})

    /** The first [limit] closed challenges stored (in the order fetched). */
    fun getClosedChallenges(limit: Int): List<ClosedChallenge>? =
        readList(KEY_CLOSED_CHALLENGES, object : TypeToken<List<ClosedChallenge>>() {})?.take(limit)

    /** The stored challenges, each with whether it has prizes. */
    val pairs: List<Pair<Challenge, Boolean>>
        get() = (readList(KEY_CHALLENGES, object : TypeToken<List<Challenge>>() {}) ?: emptyList()).map { it to it.hasPrizes }

    fun findClosedChallenge(challengeId: String?): ClosedChallenge? =
        readList(KEY_CLOSED_CHALLENGES, object : TypeToken<List<ClosedChallenge>>() {})?.firstOrNull { it.id == challengeId }
    // endregion

    companion object {
        private const val FILE = "AppPreferences"
        private const val KEY_CHALLENGE_SUMMARIES = "challengeSummaries"
        private const val KEY_CHALLENGES = "challenges"
        private const val KEY_FACILITY_CHALLENGES = "facilityChallenges"
        private const val KEY_FACILITY_AREA_TILES = "facilityAreaTiles_"
        private const val KEY_USER_CHALLENGES = "userChallenges"
        private const val KEY_CLOSED_CHALLENGES = "closedChallenges"

        /** Dates as epoch milliseconds, whatever the locale. */
        private val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ -> JsonPrimitive(date.time) })
            .registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json, _, _ -> Date(json.asLong) })
            .create()
        private const val KEY_ACCESS_COMPLETED = "accessCompleted"
        private const val KEY_SEEN = "seen_"
        private const val KEY_MIGRATION_VERSION = "migrationVersion"
        private const val KEY_TEST_ENVIRONMENT = "testEnvironment"
        private const val KEY_LAST_UPDATE = "lastUpdate"
        private const val KEY_FEATURE_FLAGS = "featureFlagsOn"
        private const val KEY_FEATURE_FLAGS_ALL = "featureFlags"

        @JvmStatic
        fun getInstance(context: Context): AppPreferences = AppPreferences(context)

        @JvmStatic
        fun getPreferences(context: Context): AppPreferences = getInstance(context)
    }
}
