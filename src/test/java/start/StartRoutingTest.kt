package start

import android.app.Activity
import android.content.Intent
import android.content.SyncResult
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import app.account.AccountStore
import app.health.HealthSyncPreferences
import app.login.LoginService
import auth.AccountUtils
import backend.BackendStub
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.sdk.android.login.ui.features.welcome.WelcomeActivity
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.auth.logout.LogoutActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.splash.NewVersionActivity
import com.solnotor.mywellness.v2.features.splash.RootActivity
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import ej.SyncManager
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import resource.Resource
import testsupport.launch
import testsupport.tap
import testsupport.texts

/**
 * The start: the app's Application, then its launcher activity under
 * Robolectric with the backend stand-in, and the screen the app routes to; the log-out and
 * the log-out offered when the backend ends the session.
 */
@RunWith(RobolectricTestRunner::class)
class StartRoutingTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        GoogleSignIn.deviceAccount = null
    }

    /** A fresh install: nobody signed in, so no session ended and no screen says so. */
    @Test
    fun notSignedInStartsTheSignIn() {
        assertEquals(WelcomeActivity::class.java.name, started(SplashActivity::class.java))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun signedInWithAFacilityGoesHome() {
        signIn("maria.silva@example.org", "Secret123")
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club"), null)

        assertEquals(HomeActivity::class.java.name, started(SplashActivity::class.java))
    }

    /**
     * The update screen says that a new version is needed, and its button opens the store; the
     * start goes no further while it shows, and goes on once the member is back from it.
     */
    @Test
    fun aNewerVersionAsksForTheUpdate() {
        BackendStub.state.appVersions.getValue(app.packageName).versionCode = 22

        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup().get()
        val request = waitFor { shadowOf(splash).nextStartedActivityForResult }
        val deadline = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(listOf(NewVersionActivity::class.java.name),
            generateSequence { shadowOf(splash).nextStartedActivity }.map { it.component!!.className }.toList())
        val update = launch(request.intent)
        assertTrue(texts(update.window.decorView).contains(app.getString(R.string.new_version_message)))
        assertNull(ShadowDialog.getLatestDialog())
        tap(update, app.getString(R.string.common_ok))
        assertEquals("market://details?id=${app.packageName}", shadowOf(update).nextStartedActivity.dataString)

        shadowOf(splash).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals(WelcomeActivity::class.java.name, waitFor { shadowOf(splash).nextStartedActivity }.component!!.className)
    }

    @Test
    fun aRootManagerAppBlocksTheStart() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.topjohnwu.magisk" })

        assertEquals(RootActivity::class.java.name, started(SplashActivity::class.java))
    }

    /** The log-out forgets the member's facility too, so the next member to sign in does not start in it. */
    @Test
    fun logOutWipesTheSessionAndRestartsAtTheSplash() {
        signIn("maria.silva@example.org", "Secret123")
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club"), null)
        HealthSyncPreferences(app).selectGoogleFit()
        // Also signed in with Google (the account picked in Google's sign-in screen).
        GoogleSignIn.deviceAccount = GoogleSignInAccount("g-0007", "maria.silva@example.org", "Maria", "Silva")
        GoogleSignIn.getSignedInAccountFromIntent(Intent())

        assertEquals(SplashActivity::class.java.name, started(LogoutActivity::class.java))
        assertNull(AccountUtils.getAccount(app))
        assertNull(GoogleSignIn.getLastSignedInAccount(app))
        assertEquals(HealthSyncPreferences.NONE, HealthSyncPreferences(app).listPreference)
        assertEquals(WelcomeActivity::class.java.name, started(SplashActivity::class.java))
        assertNull(FacilityStorage(app).getSelectedFacility())
    }

    /** A branded build's start turns Google Fit back on when the member's profile names it as the lifestyle tracker. */
    @Test
    fun aBrandedStartTurnsGoogleFitBackOn() {
        signIn("maria.silva@example.org", "Secret123")
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club"), null)
        BackendStub.state.extendedProfiles[BackendStub.state.userByEmail("maria.silva@example.org")!!.id] =
            mutableMapOf("mwc_active_lifestyle_tracker" to app.getString(R.string.lifestyle_code_googlefit))
        // What Application.onCreate reads from R.bool.is_custom_app in a branded build.
        AppConfig.isCustomApp = true

        started(SplashActivity::class.java)
        assertEquals(HealthSyncPreferences.GOOGLE_FIT, HealthSyncPreferences(app).listPreference)
    }

    /** The backend ends the session; the background refresh learns it and the open screen, the home, leads to the logout. */
    @Test
    fun anEndedSessionLeadsFromTheOpenScreenToTheLogout() {
        signIn("maria.silva@example.org", "Secret123")
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club"), null)
        val controller = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app)).setup().visible()
        val screen = controller.get()
        // The member left the app and came back once: still one dialog below.
        controller.pause().resume()
        BackendStub.state.userByEmail("maria.silva@example.org")!!.sessionRevoked = true

        SyncManager.syncAppData(app, AccountUtils.getAccount(app)!!, SyncResult())
        val dialog = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertEquals(app.getString(R.string.common_invalidLogin), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
        assertNull(AccountUtils.getAccount(app))
        tap(dialog.window!!.decorView, app.getString(R.string.common_ok))
        assertEquals(LogoutActivity::class.java.name, waitFor { shadowOf(screen).nextStartedActivity }.component!!.className)
    }

    /** Signs in through the app's login repository against the stand-in. */
    private fun signIn(email: String, password: String) {
        val result = await(LoginRepository(app, AccountStore(app), LoginService(app)).login(email, password, false))
        assertEquals(Status.SUCCESS, result.status)
    }

    private fun <T> await(data: LiveData<Resource<T>>): Resource<T> {
        var last: Resource<T>? = null
        data.observeForever { last = it }
        waitFor { last?.takeIf { it.status != Status.LOADING } }
        return last!!
    }

    /**
     * Starts [screen] and runs the main looper until it opens another screen: the class name of the
     * first one it opened (on a device that one covers it and stops it; Robolectric hands the
     * screens started out newest first).
     */
    private fun started(screen: Class<out Activity>): String = startedIntent(screen).component!!.className

    private fun startedIntent(screen: Class<out Activity>): Intent {
        val activity = Robolectric.buildActivity(screen, Intent(app, screen)).setup().get()
        var first = waitFor { shadowOf(activity).nextStartedActivity }
        while (true) first = shadowOf(activity).nextStartedActivity ?: break
        return first
    }

    private fun <T> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + TIMEOUT_MS
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing within $TIMEOUT_MS ms")
    }

    private companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
        const val TIMEOUT_MS = 10_000L
    }
}
