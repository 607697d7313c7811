package com.solnotor.mywellness.v2.data.user.local

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import storage.ClearableStorage
import java.util.Calendar
import java.util.Date
import utils.DateUtils2

/**
 * The signed-in user's data kept on the device: when steps were last read from Google Fit and
 * Samsung Health, so the next sync starts there; the profile last read from the user service.
 */
class UserStorage(context: Context) : ClearableStorage {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** Epoch milliseconds of the last Google Fit sync, 0 before the first. */
    fun getLastGoogleFitSync(): Long = preferences.getLong(KEY_GOOGLE_FIT_SYNC, 0L)

    fun setLastGoogleFitSync(date: Date) {
        preferences.edit().putLong(KEY_GOOGLE_FIT_SYNC, date.time).apply()
    }

    /** Epoch milliseconds of the last Samsung Health sync, 0 before the first. */
    fun getLastSHealthSync(): Long = preferences.getLong(KEY_SHEALTH_SYNC, 0L)

    fun setLastSHealthSync(date: Date) {
        preferences.edit().putLong(KEY_SHEALTH_SYNC, date.time).apply()
    }

    /** The stored profile, null before the first one is stored (or after a logout). */
    fun getUserProfile(): UserProfile? =
        preferences.getString(KEY_PROFILE, null)?.let { gson.fromJson(it, UserProfile::class.java) }

    fun getUserProfileSync(): UserProfile? = getUserProfile()

    fun setUserProfile(profile: UserProfile) {
        preferences.edit().putString(KEY_PROFILE, gson.toJson(profile)).apply()
    }

    /** How many of the coach's actions planned for the day of [date] were done at least once. */
    fun getNumberActionPlanDone(date: Date): Long {
        val day = Calendar.getInstance().apply { time = date }
        val actions: List<UserActionPlan> = preferences.getString(KEY_ACTION_PLANS, null)
            ?.let { gson.fromJson(it, object : TypeToken<List<UserActionPlan>>() {}.type) } ?: return 0L
        return actions.count { action ->
            val actionDay = action.date?.let { Calendar.getInstance().apply { time = it } }
            action.timesDone > 0 && actionDay != null &&
                actionDay.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
                actionDay.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
        }.toLong()
    }

    /** The coach's actions of the day of [date] as last read, in place of those stored for that day. */
    fun setActionPlans(date: Date, plans: List<UserActionPlan>) {
        val day = DateUtils2.startOfDay(date)
        val others = getActionPlans().filter { it.date?.let { d -> DateUtils2.startOfDay(d) } != day }
        preferences.edit().putString(KEY_ACTION_PLANS, gson.toJson(others + plans)).apply()
    }

    /** The coach's actions stored, of every day. */
    fun getActionPlans(): List<UserActionPlan> = preferences.getString(KEY_ACTION_PLANS, null)
        ?.let { gson.fromJson<List<UserActionPlan>>(it, object : TypeToken<List<UserActionPlan>>() {}.type) }.orEmpty()

    override fun clear() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val PREFERENCES = "UserStorage"
        const val KEY_GOOGLE_FIT_SYNC = "lastGoogleFitSync"
        const val KEY_SHEALTH_SYNC = "lastSHealthSync"
        const val KEY_PROFILE = "userProfile"
        const val KEY_ACTION_PLANS = "actionPlans"

        /** Dates as epoch milliseconds, whatever the locale. */
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ -> JsonPrimitive(date.time) })
            .registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json, _, _ -> Date(json.asLong) })
            .create()
    }
}
