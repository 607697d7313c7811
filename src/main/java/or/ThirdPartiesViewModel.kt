package or

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.health.HealthSyncPreferences

/**
 * State the third-party accounts screen shares with its two fragments (the loading flag, the
 * scroll request) and the device's choice of health platform (Google Fit, Samsung Health or none),
 * kept in [HealthSyncPreferences].
 */
class ThirdPartiesViewModel : ViewModel() {

    val loading = MutableLiveData<Boolean>()

    /** The list's y position and the offset inside it the screen should scroll to. */
    val scrollPosition = MutableLiveData<Pair<Number, Number>>()

    fun getSelectedLifestyleCode(context: Context): String? = HealthSyncPreferences(context).listPreference

    fun markGoogleFitConnected(context: Context) = HealthSyncPreferences(context).selectGoogleFit()

    fun markSHealthConnected(context: Context) = HealthSyncPreferences(context).selectSamsungHealth()

    fun clearLifestyleState(context: Context) = HealthSyncPreferences(context).selectNone()
}
