package thirdparties

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.reflection.registry.InterfaceRegistry
import backend.BackendStub
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.thirdparties.ThirdPartiesActivity
import com.solnotor.mywellness.v2.features.thirdparties.ThirdPartiesWebViewActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.launch
import testsupport.signIn
import testsupport.tap
import testsupport.texts
import testsupport.waitFor

/**
 * A third party connected through the backend's sign-on page, as the connections list opens it;
 * the apps and trackers list ("Apps and trackers") after such a connection.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartiesWebViewTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        InterfaceRegistry.clear()
    }

    @Test
    fun aCompletedConnectionReturnsOk() {
        val user = signIn("maria.silva@example.org", "Secret123")
        val intent = ThirdPartiesWebViewActivity.createIntent(app, app.getString(R.string.connect_fitbit), "Fitbit", true)
        val screen = launch(intent)
        val address = waitFor { shadowOf(screen.findViewById<WebView>(R.id.webview)).lastLoadedUrl }
        assertFalse(address.contains("YOUR_API_KEY") || address.contains("//application"))

        completeInBrowser(screen)

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(app.getString(R.string.code_fit_bit) in BackendStub.state.thirdPartyConnections[user].orEmpty())
    }

    /** An app connected through its page shows as connected, and tapped then offers its disconnection page. */
    @Test
    fun aConnectedAppShowsConnectedAndOffersToDisconnect() {
        val list = openList()
        val connect = app.getString(R.string.third_parties_connect_account)
        tap(list, "Strava · $connect")
        returnFromPage(list)
        assertEquals(0, alertsShowing()) // an app is no tracker: no "Use this tracker?"

        val connected = "Strava · " + app.getString(R.string.third_parties_connected_account)
        waitFor { texts(list.window.decorView).takeIf { connected in it } }
        tap(list, connected)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val page = waitFor { shadowOf(list).nextStartedActivityForResult }.intent
        assertEquals(ThirdPartiesWebViewActivity::class.java.name, page.component!!.className)
        assertEquals(app.getString(R.string.disconnect_strava), page.getStringExtra("operation_extra"))
    }

    /** A tracker connected through its page and confirmed is the one that counts, and its row shows it. */
    @Test
    fun aConnectedTrackerIsChosenAndShownAsSuch() {
        val list = openList()
        tap(list, "Fitbit · " + app.getString(R.string.third_parties_connect_account))
        returnFromPage(list)
        assertEquals(1, alertsShowing()) // the tracker list hears its page once
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor { BackendStub.state.extendedProfiles[user]?.get("mwc_active_lifestyle_tracker")?.takeIf { it == app.getString(R.string.code_fit_bit) } }
        val trackers = (list as FragmentActivity).supportFragmentManager.findFragmentById(R.id.lifestyle_fragment)!!.requireView()
        val connected = "Fitbit · " + app.getString(R.string.third_parties_connected_account)
        waitFor { texts(trackers).takeIf { connected in it } }
        assertTrue(rowSaying(trackers, connected).isActivated)
        // It looks chosen, apart from the other trackers.
        assertEquals(listOf(true, false), listOf(connected, "Garmin · " + app.getString(R.string.third_parties_connect_account)).map { rowSaying(trackers, it).background != null })
    }

    private lateinit var user: String

    /** Maria, Riverside selected, on the facility's "Apps and trackers" screen. */
    private fun openList(): Activity {
        user = signIn("maria.silva@example.org", "Secret123")
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club"), null)
        val list = launch(Intent(app, ThirdPartiesActivity::class.java))
        waitFor { texts(list.window.decorView).takeIf { shown -> shown.any { it.startsWith("Strava") } } }
        return list
    }

    /** The page [list] opened, completed in the browser; its result handed back to [list]. */
    private fun returnFromPage(list: Activity) {
        val opened = shadowOf(list).nextStartedActivityForResult
        val page = launch(opened.intent)
        waitFor { shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl }
        completeInBrowser(page)
        shadowOf(list).receiveResult(opened.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    }

    /** Follows the page the web view of [screen] opened as a browser does, until it calls the app back. */
    private fun completeInBrowser(screen: Activity) {
        val web = shadowOf(screen.findViewById<WebView>(R.id.webview))
        val browser = OkHttpClient.Builder().followRedirects(false).build()
        val signIn = browser.newCall(Request.Builder().url(web.lastLoadedUrl).build()).execute()
        val page = browser.newCall(
            Request.Builder().url(signIn.header("Location")!!).header("Cookie", signIn.header("Set-Cookie")!!.substringBefore(";")).build()
        ).execute()
        web.webViewClient.shouldOverrideUrlLoading(screen.findViewById(R.id.webview), page.header("Location")!!)
    }

    private fun alertsShowing() = ShadowDialog.getShownDialogs().count { it.isShowing }

    private fun rowSaying(root: android.view.View, text: String): TextView {
        fun find(v: android.view.View): TextView? = when {
            v is TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(root)!!
    }

    private companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
    }
}
