/*
 * Exposes the home screen's facility, user, notification and country data as LiveData by
 * delegating each request to one of four repositories. Each repository is built on first use from
 * the application context and cached in a field, and onCleared drops all four so no instance
 * outlives the ViewModel. Every public method takes a Context only to reach these lazy getters and
 * returns the repository's LiveData unchanged, except the country list, which is wrapped in a
 * coroutine-backed LiveData here.
 */
package home.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import preferences.AppPreferences
import facility.FacilityRepository
import com.solnotor.mywellness.core.local.CoreStorage
import com.solnotor.mywellness.sdk.android.apis.client.core.model.CountryInfo
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUnread
import com.solnotor.mywellness.sdk.android.core.model.AvailableFacility
import com.solnotor.mywellness.sdk.android.core.model.UserPreferences
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.notifications.local.NotificationsStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import app.facility.FacilityChangeResult as ChangeFacilityResult
import model.FacilityInfo
import app.facility2.FacilityService
import app.sync.UserRepository
import app.notifications.NotificationRepository
import lc.CoreRepository
import mc.CoreApi
import api.ApiClient
import app.notifications2.NotificationService
import analytics.AnalyticsTracker
import resource.Resource

class HomeViewModel : ViewModel() {

    /**
     * Repository fields start null and are filled by the matching getter below; onCleared resets
     * them to null.
     */
    private var facilityRepository: FacilityRepository? = null
    private var userRepository: UserRepository? = null
    private var notificationsRepository: NotificationRepository? = null
    private var countryRepository: CoreRepository? = null

    /**
     * Returns the cached repository if present; otherwise builds one under the ViewModel's lock
     * and stores it via also, so later calls reuse the same instance.
     */
    private fun getCountryRepository(context: Context): CoreRepository {
        return countryRepository ?: synchronized(this) {
            // The application context is taken so the cached repository keeps no reference to an
            // Activity or other short-lived context.
            val appContext = context.applicationContext
            CoreRepository(CoreStorage(), CoreApi(appContext, SdkVersionConfig.instance)).also { countryRepository = it }
        }
    }

    private fun getFacilityRepository(context: Context): FacilityRepository {
        return facilityRepository ?: synchronized(this) {
            val appContext = context.applicationContext
            FacilityRepository(
                    FacilityService(appContext, SdkVersionConfig.instance),
                    FacilityStorage(appContext)).also { facilityRepository = it }
        }
    }

    private fun getNotificationsRepository(context: Context): NotificationRepository {
        return notificationsRepository ?: synchronized(this) {
            val appContext = context.applicationContext
            NotificationRepository(appContext, NotificationsStorage(),
                    NotificationService(appContext, SdkVersionConfig.instance)).also { notificationsRepository = it }
        }
    }

    private fun getUserRepository(context: Context): UserRepository {
        return userRepository ?: synchronized(this) {
            val appContext = context.applicationContext
            UserRepository(appContext,
                    AppPreferences.getInstance(appContext), UserStorage(appContext),
                    ApiClient(appContext, SdkVersionConfig.instance)).also { userRepository = it }
        }
    }

    /**
     * Dropping the references means any call made after clearing would build fresh repositories
     * rather than reuse the old ones.
     */
    override fun onCleared() {
        facilityRepository = null
        userRepository = null
        notificationsRepository = null
        countryRepository = null
    }

    /**
     * The result comes from the user repository's changeFacility call for this id, not from the
     * facility repository.
     */
    fun getFacilityPublicProfileStatus(context: Context, facilityId: String): LiveData<Resource<ChangeFacilityResult>> {
        return getUserRepository(context).changeFacility(facilityId)
    }

    /**
     * Delegates to the facility repository's isTgAppMigratedAlertNeeded check for the given
     * facility.
     */
    fun getFacilityStatus(context: Context, facilityId: String): LiveData<Resource<Boolean>> {
        return getFacilityRepository(context).isTgAppMigratedAlertNeeded(facilityId)
    }

    fun getCountryInfoList(context: Context): LiveData<Resource<List<CountryInfo>>> {
        // liveData runs this block on the IO dispatcher once the result is observed, and emits the
        // repository's single result.
        return liveData(kotlinx.coroutines.Dispatchers.IO) {
            val data = getCountryRepository(context).fetchCountryInfoList()
            emit(data)
        }
    }

    /**
     * Returns the public profile of a facility
     */

    fun getFacilityPublicProfile(context: Context, facilityId: String, forceFetch: Boolean): LiveData<Resource<FacilityPublicProfile>> {
        return getFacilityRepository(context).getFacility(facilityId, forceFetch)
    }

    /**
     * return details of a facility for a current user
     */

    fun getFacilityDetails(context: Context, facilityId: String, forceFetch: Boolean): LiveData<Resource<FacilityInfo>> {
        return getFacilityRepository(context).getFacilityUserData(facilityId, forceFetch)
    }

    /**
     * Returns the user preferences
     */

    fun getUserPreferences(context: Context): LiveData<Resource<UserPreferences>> {
        return getUserRepository(context).getUserPreferences()
    }

    /**
     * Return amount of unread notifications
     */

    fun getUnreadNotifications(context: Context): LiveData<Resource<NotificationUnread>> {
        return getNotificationsRepository(context).getUnreadCount()
    }

    fun getUserProfile(context: Context): LiveData<Resource<UserProfile>> {
        return getUserRepository(context).getUserProfile()
    }

    /**
     * Gets the facilities of the current user
     */
    fun getFacilities(context: Context,
                      filterFacilityId: String = when {
                          // The default filter prefers the selected chain: if a chain is selected,
                          // its id is used even when IS_FACILITY_SELECTED is also true; otherwise
                          // the selected facility id, else an empty string.
                          AnalyticsTracker.hasSelectedChain() -> AnalyticsTracker.SELECTED_FACILITY_CHAIN_ID
                          AnalyticsTracker.IS_FACILITY_SELECTED -> AnalyticsTracker.SELECTED_FACILITY_ID
                          else -> ""
                      },
                      forceFetch: Boolean = false): LiveData<Resource<List<FacilityItem>>> {
        // Both the filter and forceFetch are passed through as given; callers can override either
        // default.
        return getUserRepository(context).getUserFacilities(filterFacilityId, forceFetch)
    }

    /**
     * Loads the user profile
     */

    fun loadUserProfile(context: Context, forceFetch: Boolean = false): LiveData<Resource<UserProfile>> {
        return getUserRepository(context).loadUserProfile(forceFetch)
    }


    /**
     * Returns the facilities available to the current user
     */

    fun getAvailableFacilities(context: Context): LiveData<Resource<List<AvailableFacility>>> {
        return getUserRepository(context).getAvailableFacilities()
    }


    fun submitContactRequest(context: Context, marketing: Boolean,
                             facilityId: String, email: String, phoneNumber: String, country: String,
                             notes: String): LiveData<Resource<Unit>> {

        // Sent through the country repository, which also serves the country list above.
        return getCountryRepository(context).submitContactRequest(marketing,
                facilityId, email, phoneNumber, country, notes)

    }
}
