/*
 * Decides where the app goes after the splash screen by running one login check on a background
 * coroutine and publishing the result as LiveData: first a loading value, then one SplashState. A
 * pending logout, a NotLogged answer or any unexpected error clears the user and yields LoggedOut.
 * Otherwise it may ask for a user merge, runs a one-time data migration, starts a background sync
 * and picks a state from the stored facility. LogoutObserver reads two shared fields to unregister
 * itself once logout finishes.
 */
package com.solnotor.mywellness.v2.features.splash.data

import android.accounts.Account
import android.content.Context
import android.content.SyncResult
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import com.solnotor.mywellness.sdk.android.core.model.LoginStatusTypes
import com.solnotor.mywellness.sdk.android.core.model.MyWellnessStatus
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.sdk.android.login.ui.features.welcome.WelcomeActivity
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import session.SessionManager
import ej.SyncManager
import model.FacilityResponse
import auth.AccountUtils
import app.account.AccountStore as LoginLocalDataSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.login.LoginService
import api.ApiClient
import ne.DataMigration
import preferences.AppPreferences
import analytics.AnalyticsTracker
import resource.ApiResult
import resource.ApiSuccess
import resource.Resource
import resource.ResultCallback
import utils.DialogUtils

open class DefaultSplash : SplashInterface {

    /**
     * Set by clearUser and read by LogoutObserver, which needs both this and logoutObserver to
     * unregister; both stay null until clearUser's main-thread block runs.
     */
    var logoutLiveData: LiveData<Resource<Boolean>>? = null
    var logoutObserver: Observer<Resource<Boolean>>? = null

    override fun checkLoginStatus(
        context: Context,
        flag: Int,
    ): LiveData<Resource<SplashInterface.SplashState>> = liveData(Dispatchers.IO) {
        // Loading is emitted first, so observers see it before the single success state that ends
        // each completed path below.
        emit(Resource.loading())

        val loginRepository: LoginRepository = LoginRepository(context, LoginLocalDataSource(context), LoginService(context))
        /**
         * If the logout flag is enabled, clear the local user and report the logged out state
         */
        if (loginRepository.isLogoutPending()) {
            clearUser(loginRepository, context)
            emit(Resource.success(SplashInterface.SplashState.LoggedOut))
            return@liveData
        }

        // Check the current login status; any failure logs the user out
        try {
            val appPreferences = AppPreferences.getInstance(context)
            val apiClient = ApiClient(context, SdkVersionConfig)
            val loginStatus: ApiResult<MyWellnessStatus> = apiClient.fetchLoginStatus()
            // A failed status call is not treated as logged out: control falls through to the
            // migration and facility checks.
            if (loginStatus is ApiSuccess) {
                val body: MyWellnessStatus = loginStatus.data
                if (LoginStatusTypes.NotLogged == body.status) {
                    clearUser(loginRepository, context)
                    emit(Resource.success(SplashInterface.SplashState.LoggedOut))
                    return@liveData
                } else if (!AnalyticsTracker.restricted || AnalyticsTracker.isAllowed()) {
                    if (true == body.mergeRequired) {
                        val userIds = apiClient.fetchUsersToMerge()
                        if (userIds is ApiSuccess) {
                            userIds.data?.let { ids ->
                                if (ids.isNotEmpty()) {
                                    emit(Resource.success(SplashInterface.SplashState.MergeUsers))
                                    return@liveData
                                }
                            }
                        }
                    }
                }
            }

            // Run the stored data migration once
            try {
                // Errors are caught here so they cannot reach the outer handler and log the user
                // out; the version is stored only after migrate succeeds, so a failed migration is
                // retried on the next launch.
                if (21 > appPreferences.getMigrationVersion()) {
                    DataMigration(context).migrate()
                    appPreferences.setMigrationVersion(21)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The sync runs in its own scope, so the splash result does not wait for it; it is
            // skipped when there is no account, and the three syncs run in order.
            CoroutineScope(Dispatchers.IO).launch {
                val account: Account = AccountUtils.getAccount(context) ?: return@launch
                SyncManager.syncUserData(context, account, SyncResult())
                SyncManager.syncFacilityData(context, account, SyncResult())
                SyncManager.syncAppData(context, account, SyncResult())
            }

            val selectedFacility: FacilityResponse? = FacilityStorage(context).getSelectedFacility()
            val franchiseName: String? = selectedFacility?.name
            // The facility and its name must both be present; a facility without a name falls
            // through to the welcome check.
            if (selectedFacility != null && franchiseName != null) {
                AnalyticsTracker.setFacility(franchiseName, selectedFacility.id)
                emit(Resource.success(SplashInterface.SplashState.FacilitySelected))
            } else if (AppPreferences.getInstance(context).isWelcomeRequired()) {
                emit(Resource.success(SplashInterface.SplashState.WelcomeRequired))
            } else {
                emit(Resource.success(SplashInterface.SplashState.HomeReady))
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            clearUser(loginRepository, context)
            emit(Resource.success(SplashInterface.SplashState.LoggedOut))
        }
    }

    override fun startAuthenticationMergeMultipleUser(activity: AppCompatActivity) {
        WelcomeActivity.startMergeAccount(activity, 666)
    }

    override fun startAuthenticationAcceptPolicyFlow(activity: AppCompatActivity) {
        WelcomeActivity.startAcceptPolicy(activity, 666, DialogUtils.getWelcomeExtra(activity))
    }

    override fun startAuthenticationFlow(activity: AppCompatActivity) {
        WelcomeActivity.startStandard(activity, 666, DialogUtils.getWelcomeExtra(activity))
    }

    /**
     * Session data is cleared at once, but the server logout is only started: its LiveData is
     * observed on the main thread, as observeForever requires, and the method does not wait for
     * the result.
     */
    protected open fun clearUser(
        loginRepository: LoginRepository,
        context: Context,
    ) {
        SessionManager.clear(context, true)
        CoroutineScope(Dispatchers.Main).launch {
            //Register logout callback
            logoutObserver = LogoutObserver(this@DefaultSplash)
            val liveData: LiveData<Resource<Boolean>> = loginRepository.logout()
            liveData.observeForever(logoutObserver!!)
            logoutLiveData = liveData
        }
    }

    override fun onCreate(context: Context) {
        // Nothing to initialize
    }

    /**
     * Removes itself on the first result, whether success or error, so the forever observer does
     * not stay attached.
     */
    class LogoutObserver(private val splash: DefaultSplash) : ResultCallback<Boolean>() {
        override fun onError(data: Boolean?, message: String) {
            detachObserver()
        }

        override fun onSuccess(data: Boolean) {
            detachObserver()
        }

        fun detachObserver() {
            splash.logoutLiveData!!
                .removeObserver(splash.logoutObserver!!)
        }
    }
}
