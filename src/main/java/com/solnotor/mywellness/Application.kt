/*
 * Sets up process-wide state when the app process starts. attachBaseContext installs MultiDex and
 * initialises StyleManager before anything else runs. onCreate then copies branding and API
 * settings from resources into the AppConfig and ApiConfiguration globals. It goes on to start the
 * push, Firebase and analytics libraries, registers async operation classes and two local
 * broadcast receivers, and creates the default notification channel. Last, it starts sending a
 * foreground notice to the server each time the app's foreground state changes. None of the
 * receivers or observers set up here is ever removed, so they live as long as the process.
 */
package com.solnotor.mywellness

import analytics.Analytics
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDex
import api.ApiConfiguration
import resource.ApiResult
import config.AppConfig
import appcontent.GetApplicationContentsOp
import asyncop.AsyncOperationManager
import auth.AccountUtils
import auth.HttpHeader
import com.google.firebase.FirebaseApp
import com.onesignal.OneSignal
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.service.application.input.ForegroundInput
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import com.solnotor.mywellness.v2.utils.AppStateHandler
import debug.DebugUtils
import facility.GetFacilityPublicProfileOp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.logD
import network.HttpClientProvider
import app.network.api.addScheme
import app.network.api.toApiResult
import notification.NotificationChannels
import permissions.AccessesPermissionsManager
import properties.AppProperties
import rowing.BuildRowerBundleOp
import service.ApplicationService
import style.StyleManager
import token.TokenRefreshManager
import tracking.DeleteTrackingActivityResultOp
import trends.ActionReceiver
import java.util.LinkedList
import java.util.Locale
import java.util.TimeZone

class Application : android.app.Application() {

    /**
     * attachBaseContext runs before onCreate, so MultiDex is installed here, before classes in
     * secondary dex files can be loaded.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        MultiDex.install(base)
        StyleManager.init(base)
    }

    override fun onCreate() {
        super.onCreate()
        val appContext = applicationContext

        // These resource reads fix the custom-app flag, the two facility colours and the default
        // facility id as globals for the whole process.
        AppConfig.isCustomApp = resources.getBoolean(R.bool.is_custom_app)
        AppConfig.primaryColor = ContextCompat.getColor(this, R.color.color_facility_primary)
        AppConfig.secondaryColor = ContextCompat.getColor(this, R.color.color_facility_secondary)
        AppConfig.defaultFacilityId = getString(R.string.default_facility_id)

        // ApiConfiguration is filled in first, before any other step in onCreate runs.
        initApiConfiguration()
        initOneSignal()
        registerOperations()
        registerTrendsReceiver()
        registerWorkoutReceiver(this)
        TokenRefreshManager.initSoftRefresh(this)
        AccessesPermissionsManager.init(this)
        DebugUtils.init(this)

        createNotificationChannel()
        FirebaseApp.initializeApp(appContext)

        AppProperties.init(appContext)
        Analytics.initialise(appContext)
        initForegroundTracking()
    }

    /**
     * Maps string keys to operation classes in AsyncOperationManager. Three keys are simple class
     * names, and one is a fully qualified action string, so a request has to use exactly that
     * text.
     */
    private fun registerOperations() {
        val operationManager = AsyncOperationManager.getInstance(applicationContext)
        operationManager.registerOperation("BuildRowerBundleOp", BuildRowerBundleOp::class.java)
        operationManager.registerOperation("com.solnotor.mywellness.asyncop.FACILITY_PUBLIC_PROFILE_REQUEST", GetFacilityPublicProfileOp::class.java)
        operationManager.registerOperation("GetApplicationContentsOp", GetApplicationContentsOp::class.java)
        operationManager.registerOperation("DeleteTrackingActivityResultOp", DeleteTrackingActivityResultOp::class.java)
    }

    /**
     * Each emission of foregroundState starts a coroutine, and its value is ignored. If an account
     * exists, the coroutine sends a ForegroundInput through ApplicationService and logs the
     * outcome. With no account it does nothing. The outer try only covers registering the
     * observer.
     */
    private fun initForegroundTracking() {
        try {
            AppStateHandler.foregroundState.observe(ProcessLifecycleOwner.get()) { _ ->
                CoroutineScope(Dispatchers.IO).launch {
                    val account = AccountUtils.getAccount(applicationContext)
                    if (account != null) {
                        val context: Context = this@Application
                        // Any Exception from building the service or sending is turned into
                        // ApiResult.error, so the coroutine itself does not fail. Either way the
                        // result is only logged.
                        val result = try {
                            val output = ApplicationService(
                                context.applicationContext,
                                HttpClientProvider.getClient(),
                                null,
                                context.getString(R.string.mywellness_app_id),
                                account
                            ).sendForeground(ForegroundInput())
                            output.toApiResult()
                        } catch (e: Exception) {
                            Log.e("CatchApiResponse", e.message.toString(), e)
                            ApiResult.error(e)
                        }
                        logD("foreground: $result")
                    }
                }
            }
        } catch (ignore: Exception) {
        }
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from Android O (API 26), so on older versions nothing
        // is created. The channel is created only when it is missing, and its id also serves as
        // its visible name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val channelId = NotificationChannels.getDefaultChannelId(this)
            if (notificationManager.getNotificationChannel(channelId) == null) {
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val mChannel = NotificationChannel(channelId, channelId, importance)
                notificationManager.createNotificationChannel(mChannel)
            }
        }
    }

    /**
     * Init the OneSignal service
     */
    private fun initOneSignal() {
        // Push setup does not require user privacy consent and does not share location. The tag
        // "chainId" is removed on every start.
        OneSignal.setRequiresUserPrivacyConsent(false)

        OneSignal.initWithContext(this)
        OneSignal.setAppId(getString(R.string.onesignal_app_id))
        OneSignal.setLocationShared(false)
        // The handler ignores the opened-notification data, so tapping any notification restarts
        // the app at SplashActivity.
        OneSignal.setNotificationOpenedHandler { _ ->
            val context = applicationContext
            val intent = Intent(context, SplashActivity::class.java)
            // NEW_TASK is required because startActivity is called from the application context
            // rather than an Activity. CLEAR_TASK drops the activities already in that task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
        OneSignal.deleteTag("chainId")
    }

    /**
     * trends.ActionReceiver receives these four actions only when they are sent through
     * LocalBroadcastManager inside this process.
     */
    private fun registerTrendsReceiver() {
        val actionReceiver = ActionReceiver()
        val iFilter = IntentFilter()
        iFilter.addAction("MOVE_VALUES_AND_TRENDS_BY_DATES")
        iFilter.addAction("CALORIES_VALUES_AND_TRENDS_BY_DATES")
        iFilter.addAction("RUNNING_VALUES_AND_TRENDS_BY_DATES")
        iFilter.addAction("CYCLING_VALUES_AND_TRENDS_BY_DATES")
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, iFilter)
    }

    private fun initApiConfiguration() {
        //API init
        ApiConfiguration.address = getString(R.string.mywellness_service_address).addScheme()
        ApiConfiguration.appId = getString(R.string.mywellness_app_id)
        ApiConfiguration.clientId = getString(R.string.mywellness_client)
        // Commas are replaced because the header value below is comma-separated. For example,
        // brand "acme" and model "X1,Pro" give "acme_X1.Pro", which stays a single field.
        val deviceName = "${Build.BRAND}_${Build.MODEL}".replace(",", ".")

        // Four comma-separated fields: a fixed prefix, the client version name, the mywellness
        // version and the device name.
        ApiConfiguration.myWellness =
            "6.7.3.21," + getString(R.string.client_version_name) + "," + getString(R.string.mywellness_version) + "," + deviceName
        ApiConfiguration.timeOuts = intArrayOf(6000, 8000, 10000)
        // The locale and, below, the time zone id are read once at startup. If the user changes
        // either while the process is running, these values keep the startup ones.
        ApiConfiguration.locale = Locale.getDefault()
        ApiConfiguration.useSeed = false
        // Every request gets a default header carrying the device time zone id, for example
        // "Europe/Rome".
        ApiConfiguration.defaultHeaders = LinkedList(listOf(HttpHeader("x-mwapps-tz-olson", TimeZone.getDefault().id)))
    }

    /**
     * ActionBroadcastReceiver gets these seven workout-engine actions through
     * LocalBroadcastManager and passes each one on to LocalChangesManager by its action name.
     */
    private fun registerWorkoutReceiver(context: Context) {
        val actionReceiver = ActionBroadcastReceiver()
        val iFilter = IntentFilter()
        iFilter.addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_ID_NEW_SUGGESTED_UPDATE")
        iFilter.addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_UPDATED")
        iFilter.addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_TARGETS_UPDATE")
        iFilter.addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.FACILITY_USER_TRAINING_PROGRAM_UPDATED")
        iFilter.addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_CLOSED")
        iFilter.addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_DELETED")
        iFilter.addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_UPDATED")
        LocalBroadcastManager.getInstance(context).registerReceiver(actionReceiver, iFilter)
    }

}
