/*
 * Runs the app's start-up sequence behind the splash layout and hands off to the next screen.
 * onCreate saves any invitation deep link and asks the version checker whether to show the update
 * screen. When that screen returns, or none is needed, root detection runs on an IO thread and
 * posts to rootStatus, whose observer opens the root screen or checks login. A logged-in user goes
 * through the policy check to performLogin, whose SplashState picks facility routing, the access
 * screen, the home screen or authentication. Screens started for a result come back through
 * onActivityResult, which resumes the chain or finishes; splashInterface is shared by these steps
 * and released in onDestroy.
 */
package com.solnotor.mywellness.v2.features.splash

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.activity.BaseActivity
import app.ui.util.isSuperCustomApp
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.mywellness.facilitycode.FacilityCodeActivity
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.auth.AccessActivity
import com.solnotor.mywellness.v2.features.facility.find.FindFacilityMapActivity
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.scan.ScanActivity
import com.solnotor.mywellness.v2.features.scan.ScanViewModel
import com.solnotor.mywellness.v2.features.splash.data.SplashInterface
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity
import config.AppConfig
import dialog.MessageDialog
import dynamiclinks.DynamicLinksPrefs
import health.FitnessApiChecker as FitnessIntegration
import app.health.HealthSyncPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.livedata.observeOnceOwned
import modules.ModuleUtils
import preferences.AppPreferences
import app.reflection.registry.InterfaceRegistry
import resource.ResultCallback
import rootcheck.RootDetector
import ui.WelcomeViewModel
import utils.DialogUtils
import version.VersionChecker
import app.splash.SplashViewModel
import workout.WorkoutRepository

/**
 * Implements MessageDialog.Listener only so that the "Failed" and "Rooted" dialog tags can close
 * the splash.
 */
class SplashActivity : BaseActivity(), MessageDialog.Listener {
    /**
     * Set in onCreate and set back to null in onDestroy; while it is null, performLogin returns
     * early and the policy and authentication flows start nothing.
     */
    private var splashInterface: SplashInterface? = null
    /**
     * Holds the root check result; it is written from an IO coroutine with postValue, and the
     * observer added in checkIfRoot reads it on the main thread.
     */
    private val rootStatus: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Built through ViewModelProvider scoped to this activity on the first read of value, so the
     * same instance is returned until the activity is finally destroyed.
     */
    private val facilityViewModel: Lazy<SplashViewModel> = lazy {
        ViewModelProvider(this)[SplashViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.main_colour)
        setContentView(R.layout.activity_splash)
        // An invitation link that opened the app: its deep link waits for the facility routing or the facility area.
        intent.data?.let { link -> FirebaseDynamicLinks.getInstance().getDynamicLink(link).addOnSuccessListener { it?.link?.let { deepLink -> DynamicLinksPrefs.saveDynamicLinksData(this, deepLink) } } }

        // Must happen before the chain reaches login, because performLogin, checkPolicyFlow and
        // startAuthenticationFlow all read this field.
        splashInterface = InterfaceRegistry.getSplashInterface(this)

        val newVersionViewModel = VersionChecker
        newVersionViewModel.init(this)
        // A config with versionCode above 21 opens the update screen with request code 128, and
        // the root check waits for onActivityResult; null content or a code of 21 or less falls
        // through to checkIfRoot below.
        newVersionViewModel.checkVersion(packageName).observeOnceOwned(this) { event ->
            event.peekContent()?.let { config ->
                if (config.versionCode > 21) {
                    startActivityForResult(NewVersionActivity.newIntent(this, packageName, 1), 128)
                    return@observeOnceOwned
                }
            }
            // Without an update to ask for, the start goes on at once.
            checkIfRoot()
        }
    }

    override fun isBackNavigationDisabled(): Boolean = false

    /**
     * Reached for WelcomeRequired. Without fine location permission the access screen opens first.
     * With permission and a stored provider of "Google Fit" or "S Healtht", no screen is started
     * here. Any other provider, including the default "none", checks whether a health integration
     * can be offered. Example: on a non-branded build hasHealthApp is true on any device, so
     * AccessActivity opens; a branded build on a non-Samsung device without the fitness package
     * goes straight to facility routing.
     */
    private fun checkLocationPermission() {
        val provider = HealthSyncPreferences(this).listPreference ?: "none"

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AccessActivity.start(this)
        } else if (provider == "Google Fit" || provider == "S Healtht") {
            return
        } else {
            val hasHealthApp = (DialogUtils.isSamsungDevice(this) && resources.getBoolean(R.bool.samsung_health_integration)) || !AppConfig.isBrandedApp
            val hasFitApp = DialogUtils.isPackageInstalled(this, "com.google.android.apps.fitness") && FitnessIntegration.isAvailable(this)

            if (hasFitApp || hasHealthApp) {
                AccessActivity.start(this)
            } else {
                checkFacilityAndRouteDefault()
            }
        }
    }

    /**
     * Runs from onCreate or after the update screen returns with request 128. The observer logs a
     * "root" analytics event whose value is "true" or "false" before routing, then continues to
     * startLogin or opens RootActivity.
     */
    private fun checkIfRoot() {
        val rootObserver: (Boolean?) -> Unit = { isRooted ->
            isRooted?.let {
                Analytics.getInstance().logEvent(
                    "root",
                    mapOf("value" to it.toString())
                )
                if (!it) {
                    startLogin()
                } else {
                    startActivity(RootActivity.newIntent(this))
                }
            }
        }

        rootStatus.observe(this, rootObserver)

        lifecycleScope.launch(Dispatchers.IO) {
            var result = DialogUtils.isRooted(this@SplashActivity)

            // Fall back to the detailed checks only when the quick check found nothing
            if (!result) {
                // The three detector checks short-circuit, so the first one that returns true ends
                // the evaluation.
                result = RootDetector(this@SplashActivity).let { it.detectSuBinary() || it.detectRootApps() || it.detectTestKeys() }
            }

            Log.e("SplashActivity", "Device rooted: $result")
            // postValue is needed because this runs on an IO thread, and LiveData allows setValue
            // only on the main thread.
            rootStatus.postValue(result)
        }
    }

    /**
     * Only the LoggedIn state continues to the policy check; any other state starts
     * authentication.
     */
    private fun startLogin() {
        ViewModelProvider(this)[WelcomeViewModel::class.java]
            .checkLogin(this)
            .observe(this, object : ResultCallback<LoginRepository.LoginState>() {
                @Synchronized
                fun onResult(data: LoginRepository.LoginState?, message: String) {
                    val isLoggedIn = data is LoginRepository.LoginState.LoggedIn

                    if (isLoggedIn) {
                        checkPolicyFlow()
                    } else {
                        startAuthenticationFlow()
                    }
                }

                override fun onSuccess(data: LoginRepository.LoginState) {
                    onResult(data, "")
                }
            })
    }

    /**
     * Reached from checkPolicyFlow, or after request 110 or 666 returns RESULT_OK. The intent's
     * "flag" extra, -1 when absent, goes to the splash interface, and the method stops quietly
     * when the interface or its LiveData is null.
     */
    private fun performLogin() {
        val iface = splashInterface ?: return
        val resourceLiveData = iface.checkLoginStatus(
            this,
            intent.getIntExtra("flag", -1)
        ) ?: return

        resourceLiveData.observe(this, object : ResultCallback<SplashInterface.SplashState>() {
            override fun onSuccess(data: SplashInterface.SplashState) {
                // Branded and super custom apps first wait for the third-party integration check.
                // Its emitted value is not read; it only delays dispatch. Other builds dispatch at
                // once.
                if (!AppConfig.isBrandedApp && !this@SplashActivity.isSuperCustomApp()) {
                    dispatch(data, this@SplashActivity)
                } else {
                    facilityViewModel.value.checkThirdPartiesIntegration(this@SplashActivity)
                        .observeOnceOwned(this@SplashActivity) {
                            dispatch(data, this@SplashActivity)
                        }
                }
            }

            // Maps each SplashState to the next step: FacilitySelected to shortcuts and the home
            // screen, WelcomeRequired to the permission and health checks, HomeReady to facility
            // routing, LoggedOut to authentication and MergeUsers to the merge flow.
            private fun dispatch(state: SplashInterface.SplashState, activity: SplashActivity) {
                when (state) {
                    is SplashInterface.SplashState.FacilitySelected -> activity.performAfterCheck()
                    is SplashInterface.SplashState.WelcomeRequired -> activity.checkLocationPermission()
                    is SplashInterface.SplashState.HomeReady -> activity.checkFacilityAndRouteDefault()
                    is SplashInterface.SplashState.LoggedOut -> activity.startAuthenticationFlow()
                    is SplashInterface.SplashState.MergeUsers -> {
                        activity.splashInterface!!.startAuthenticationMergeMultipleUser(activity)
                    }
                }
            }
        })
    }

    /**
     * Chooses the facility screen unless the map is to be shown first. An id found in either store
     * joins that facility directly; with no id, the list of facilities decides between the
     * facility code screen and the map.
     */
    private fun checkFacilityAndRouteDefault() {
        if (DialogUtils.shouldShowFacilityMap(this)) {
            openFindFacilityMap()
        } else {
            // A stored facility id wins; otherwise it is taken from the pending deep link
            var facilityId = DynamicLinksPrefs.getFacilityId(this)
            if (facilityId.isNullOrBlank()) {
                facilityId = DynamicLinksPrefs.getDynamicLinksData(this)?.getQueryParameter("facilityId")
                // The link data is cleared only when it yielded an id, so a link without a
                // facilityId parameter stays saved. Example: no stored id and a saved link with
                // facilityId "abc" give facilityId "abc"; the link is cleared and
                // JoinFacilityActivity opens for "abc".
                if (!facilityId.isNullOrBlank()) {
                    DynamicLinksPrefs.clearDynamicLinksData(this)
                }
            }

            if (facilityId.isNullOrBlank()) {
                getFacilityViewModel()
                    .getFacilities(this@SplashActivity)
                    .observe(this@SplashActivity, object : ResultCallback<List<Facility>>() {
                        override fun onSuccess(data: List<Facility>) {
                            // Example: one facility whose id AppConfig treats as the default opens
                            // the facility code screen; two facilities open the map even if one of
                            // them is the default.
                            if (data.isEmpty() || (data.size == 1 && AppConfig.isDefaultFacility(data.first().id))) {
                                FacilityCodeActivity.start(this@SplashActivity)
                            } else {
                                openFindFacilityMap()
                            }
                        }
                    })
            } else {
                // Cleared before joining, so the next launch reads a blank id and does not join
                // the same facility again.
                DynamicLinksPrefs.clearFacilityId(this)
                startActivity(JoinFacilityActivity.createIntent(this, facilityId))
            }
        }
    }

    /**
     * Each request code resumes the sequence at a set step. 128 re-runs the root check whatever
     * the result. 110 acts only on RESULT_OK and otherwise does nothing. 666, 999 and 444 finish
     * the splash on any result other than RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            110 -> {
                if (resultCode == RESULT_OK) {
                    performLogin()
                }
            }

            666 -> {
                if (resultCode == RESULT_OK) {
                    performLogin()
                } else {
                    finish()
                }
            }

            128 -> checkIfRoot()
            999 -> {
                if (resultCode == RESULT_OK) {
                    checkFacilityAndRouteDefault()
                } else {
                    finish()
                }
            }

            444 -> {
                if (resultCode == RESULT_OK) {
                    checkFacilityAndRouteDefault()
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Same instance as facilityViewModel.value; the first read creates the ViewModel.
     */
    private fun getFacilityViewModel(): SplashViewModel = facilityViewModel.value

    /**
     * Runs for FacilitySelected. It refreshes the launcher shortcuts, then routes on: a non-empty
     * pending link from WorkoutRepository makes handleLinkIntent use the logged-in home start, and
     * a null or empty one uses the plain start.
     */
    private fun performAfterCheck() {
        createShortcuts()

        val pendingLink = WorkoutRepository.getInstance(this).getPendingLink()
        handleLinkIntent(!pendingLink.isNullOrEmpty())
    }

    private fun checkPolicyFlow() {
        // The stored "MustAcceptPolicy" flag sends the user to the policy flow instead of
        // performLogin.
        if (AppPreferences.getInstance(this).getBoolean("MustAcceptPolicy")) {
            splashInterface?.startAuthenticationAcceptPolicyFlow(this)
        } else {
            performLogin()
        }
    }

    private fun startAuthenticationFlow() {
        splashInterface?.startAuthenticationFlow(this)
    }

    private fun createShortcuts() {
        // ShortcutManager exists only from API 25 (N_MR1), so older devices get no dynamic
        // shortcuts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return

        val shortcutManager = getSystemService(ShortcutManager::class.java)

        // Custom apps publish no shortcuts, and a null ShortcutManager leaves the current ones as
        // they are.
        if (!resources.getBoolean(R.bool.is_custom_app) && shortcutManager != null) {
            // Replaces every dynamic shortcut already published. The list holds 3 or 4 entries,
            // depending on the outdoor module.
            // Every intent of a shortcut must name an action (ShortcutInfo.Builder.setIntents).
            shortcutManager.dynamicShortcuts =
                ArrayList<ShortcutInfo>(4).apply {
                    // Shortcut 1: scan
                    add(
                        ShortcutInfo.Builder(this@SplashActivity, "connect")
                            .setShortLabel(getString(R.string.quick_action_connect))
                            .setLongLabel(getString(R.string.quick_action_connect))
                            .setIcon(
                                Icon.createWithResource(
                                    this@SplashActivity,
                                    R.drawable.ic_qr_code_quickaction
                                )
                            )
                            .setIntents(
                                arrayOf(
                                    HomeActivity.createIntent(this@SplashActivity).setAction(Intent.ACTION_VIEW),
                                    ScanActivity.buildIntent(this@SplashActivity, false, ScanViewModel.ScanMode.ALL)
                                )
                            )
                            .setRank(1)
                            .build()
                    )

                    // Shortcut 2: CalendarEventsActivity
                    add(
                        ShortcutInfo.Builder(this@SplashActivity, "classSchedule")
                            .setShortLabel(getString(R.string.quick_action_classcalendar))
                            .setLongLabel(getString(R.string.quick_action_classcalendar))
                            .setIcon(
                                Icon.createWithResource(
                                    this@SplashActivity,
                                    R.drawable.ic_timetable_quickaction
                                )
                            )
                            .setIntents(
                                arrayOf(
                                    HomeActivity.createIntent(this@SplashActivity).setAction(Intent.ACTION_VIEW),
                                    Intent().apply {
                                        // The target is named by a string, so it must match the
                                        // activity's real class name; the compiler does not check
                                        // it. In each shortcut HomeActivity comes first in
                                        // setIntents, so it sits below the target on the back
                                        // stack.
                                        setClassName(this@SplashActivity, "com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsActivity")
                                        action = "classSchedule"
                                        putExtra("args_from_quick_action", true)
                                    }
                                )
                            )
                            .setRank(2)
                            .build()
                    )

                    // Shortcut 3: Conditional OutdoorActivity
                    val outdoor = getString(R.string.module_outdoor)
                    // With the module off, the published ranks are 1, 2 and 4.
                    if (ModuleUtils.isModuleEnabled(this@SplashActivity, outdoor)) {
                        add(
                            ShortcutInfo.Builder(this@SplashActivity, "outdoor")
                                .setShortLabel(getString(R.string.quick_action_outdoor))
                                .setLongLabel(getString(R.string.quick_action_outdoor))
                                .setIcon(
                                    Icon.createWithResource(
                                        this@SplashActivity,
                                        R.drawable.ic_outdoor_quickaction
                                    )
                                )
                                .setIntents(
                                    arrayOf(
                                        HomeActivity.createIntent(this@SplashActivity).setAction(Intent.ACTION_VIEW),
                                        Intent().apply {
                                            // Named by a string like the schedule target, so this
                                            // must track the outdoor activity's class name.
                                            setClassName(this@SplashActivity, "com.solnotor.mywellness.outdoor.features.OutdoorActivity")
                                            action = "gpsActivity"
                                            putExtra("args_from_quick_action", true)
                                        }
                                    )
                                )
                                .setRank(3)
                                .build()
                        )
                    }

                    // Has no condition, so it is published whenever shortcuts are published at
                    // all, with the last rank.
                    add(
                        ShortcutInfo.Builder(this@SplashActivity, "addresult")
                            .setShortLabel(getString(R.string.quick_action_addresult))
                            .setLongLabel(getString(R.string.quick_action_addresult))
                            .setIcon(
                                Icon.createWithResource(
                                    this@SplashActivity,
                                    R.drawable.ic_add_result_quickaction
                                )
                            )
                            .setIntents(
                                arrayOf(
                                    HomeActivity.createIntent(this@SplashActivity).setAction(Intent.ACTION_VIEW),
                                    ActivitiesActivity.createIntent(this@SplashActivity).setAction(Intent.ACTION_VIEW)
                                )
                            )
                            .setRank(4)
                            .build()
                    )
                }
        }
    }

    /**
     * CLEAR_TASK with NEW_TASK removes this splash and the rest of the task, so Back from the map
     * does not return here.
     */
    private fun openFindFacilityMap() {
        startActivity(
            FindFacilityMapActivity.createIntent(this)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * A link type with a URL wins over challenge details, and a challenge flag with a missing id
     * or microtopic falls back to the home start. The extra keys are written here as literals and
     * must stay equal to the companion constants that the intent builders write.
     */
    private fun handleLinkIntent(loggedIn: Boolean) {
        val linkType = intent.getStringExtra("Link_Type")
        val linkUrl = intent.getStringExtra("Link_Url")

        when {
            linkType != null && linkUrl != null -> {
                HomeActivity.startWithLink(this, linkType, linkUrl)
            }

            intent.getBooleanExtra("show_challenge_details", false) -> {
                val challengeId = intent.getStringExtra("Id")
                val microtopic = intent.getStringExtra("microtopic_extra")

                if (challengeId != null && microtopic != null) {
                    HomeActivity.startWithChallenge(this, challengeId, microtopic)
                } else {
                    routeToHome(loggedIn)
                }
            }

            else -> routeToHome(loggedIn)
        }
    }

    /**
     * The flag is true only when performAfterCheck found a pending link, and it selects
     * startLoggedIn.
     */
    private fun routeToHome(loggedIn: Boolean) {
        if (!loggedIn) {
            HomeActivity.start(this)
        } else {
            HomeActivity.startLoggedIn(this)
        }
    }

    override fun onTagAdded(tagId: String, tag: Bundle) = Unit

    override fun onTagFailed(tagId: String, tag: Bundle) {
        // Only these two tags finish the activity; other tags, like the added, removed and updated
        // callbacks, change nothing.
        if ("Failed" == tagId || "Rooted" == tagId) {
            finish()
        }
    }

    override fun onTagRemoved(tagId: String, tag: Bundle) = Unit

    override fun onTagUpdated(tagId: String, tag: Bundle) = Unit

    override fun onDestroy() {
        super.onDestroy()
        // Clears both the registry entry and the field, so any callback that arrives later finds
        // splashInterface null.
        InterfaceRegistry.clearSplashInterface()
        splashInterface = null
    }

    /**
     * Builders that start the splash in a fresh task; the challenge and link variants carry extras
     * that handleLinkIntent reads once the sequence reaches FacilitySelected.
     */
    companion object {
        private const val EXTRA_LINK_TYPE = "Link_Type"
        private const val EXTRA_LINK_URL = "Link_Url"
        private const val SHOW_CHALLENGE_DETAILS = "show_challenge_details"
        private const val ID = "Id"
        private const val MICROTOPIC_EXTRA = "microtopic_extra"

        fun createDefaultIntent(context: Context): Intent =
            Intent(context, SplashActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

        /**
         * Example: createChallengeIntent(context, "42", "m") sets show_challenge_details to true,
         * Id to "42" and microtopic_extra to "m", which leads to HomeActivity.startWithChallenge
         * unless link extras are present as well.
         */
        fun createChallengeIntent(context: Context, challengeId: String, microtopic: String): Intent =
            Intent(context, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(SHOW_CHALLENGE_DETAILS, true)
                putExtra(ID, challengeId)
                putExtra(MICROTOPIC_EXTRA, microtopic)
            }

        fun createLinkIntent(context: Context, linkType: String, linkUrl: String): Intent =
            Intent(context, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(EXTRA_LINK_TYPE, linkType)
                putExtra(EXTRA_LINK_URL, linkUrl)
            }
    }
}
