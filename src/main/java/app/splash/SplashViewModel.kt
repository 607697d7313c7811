/*
 * Supplies the splash screen's data: the user's facilities, taken from the session provider, and a
 * one-time check of the extended profile. That check tells LifestyleRepository when Google Fit is
 * the active lifestyle tracker. The repository is created on first use and kept for the life of
 * the view model.
 */
package app.splash

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import base.BaseViewModel
import resource.Resource
import app.health.HealthSyncPreferences
import app.lifestyle.LifestyleRepository
import app.network.api.dataOrNull
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.FacilityType
import kotlinx.coroutines.Dispatchers

class SplashViewModel : BaseViewModel() {

    private var repository: LifestyleRepository? = null

    fun getFacilities(context: Context, chainId: String? = null, facilityType: FacilityType? = null):LiveData<Resource<List<Facility>>> {
        return getSessionProvider(context).getMyFacilities(chainId, facilityType)
    }

    fun checkThirdPartiesIntegration(context: Context): LiveData<Boolean> {
        // Runs on the IO dispatcher and emits true after the check whether or not the tracker
        // matched, so observers can treat it as a completion signal.
        return liveData(Dispatchers.IO) {
            val sessionProvider = getSessionProvider(context)
            val resource = sessionProvider.getUserExtendedProfileSuspend()
            val profileData = resource.dataOrNull()
            // A missing profile, data map or key compares as null and skips the repository call.
            if (profileData?.data?.get("mwc_active_lifestyle_tracker") == context.getString(
                    R.string.lifestyle_code_googlefit
                )
            ) {
                provideRepository(context).onGoogleFitActive()
            }
            emit(true)
        }
    }

    /**
     * Synchronized so that concurrent calls create only one repository, which holds the
     * application context rather than the context passed in.
     */
    @Synchronized
    private fun provideRepository(context: Context): LifestyleRepository {
        return repository ?: LifestyleRepository(
            HealthSyncPreferences(context.applicationContext)
        ).also { repository = it }
    }
}
