package session

import analytics.AnalyticsTracker
import android.accounts.AccountManager
import android.content.Context
import androidx.preference.PreferenceManager
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage

/**
 * The signed-in session: the app's account in the AccountManager (account type: the package
 * name) and the settings kept for it.
 */
object SessionManager {

    private var appContext: Context? = null

    val instance: SessionManager get() = this

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /** Removes the app's accounts, which signs the user out. */
    fun logout(context: Context) {
        val manager = AccountManager.get(context)
        manager.getAccountsByType(context.packageName).forEach { manager.removeAccountExplicitly(it) }
    }

    /**
     * Clears the session's settings (the default shared preferences); with [forgetFacility] also
     * the selected facility, chain and colours.
     */
    fun clearData(context: Context, forgetFacility: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply()
        if (forgetFacility) {
            AnalyticsTracker.reset()
            FacilityStorage(context).clear()
        }
    }

    fun reset(context: Context, forgetFacility: Boolean) = clearData(context, forgetFacility)

    fun clear(context: Context, forgetFacility: Boolean) = clearData(context, forgetFacility)
}
