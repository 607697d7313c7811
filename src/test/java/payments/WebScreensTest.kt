package payments

import analytics.AnalyticsTracker
import android.app.Activity
import testsupport.await
import testsupport.launch
import testsupport.signIn
import testsupport.waitFor
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import app.sync.UserRepository
import backend.BackendStub
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityPrivacyActivity
import com.solnotor.mywellness.v2.features.facility.locator.FacilityLocatorInfoActivity
import com.solnotor.mywellness.v2.features.facility.webview.FacilityWebViewActivity
import com.solnotor.mywellness.v2.features.sso.SsoWebViewActivity
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences

/**
 * The facility screens and web pages, each started with the intent its caller builds,
 * against the backend stand-in: what the facility screen shows and where joining leads; what page
 * a web view is asked to load, and with which sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class WebScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        // The selection is process state: a screen an earlier test opened may have set it.
        AnalyticsTracker.reset()
    }

    /** A facility's info shows its name and address, and joining it asks for its privacy terms first. */
    @Test
    fun facilityInfoShowsTheFacilityAndJoiningAsksForPrivacy() {
        signIn("pedro.costa@example.org", "Harbour77")
        val info = launch(FacilityLocatorInfoActivity.createIntent(app, RIVERSIDE))
        val title = info.findViewById<TextView>(R.id.textFacilityTitle)
        waitFor { title.text.takeIf { it.isNotEmpty() } }

        assertEquals("Riverside Fitness Club", title.text.toString())
        assertEquals("Lisbon, Lisboa", info.findViewById<TextView>(R.id.textFacilityLocation).text.toString())
        assertEquals("Rua do Rio 12 Lisbon, Lisboa", info.findViewById<TextView>(R.id.textContactsLine2).text.toString())
        val join = info.findViewById<View>(R.id.buttonJoinFacility)
        assertEquals(View.VISIBLE, join.visibility)

        join.performClick()
        val next = waitFor { shadowOf(info).nextStartedActivity }
        assertEquals(JoinFacilityPrivacyActivity::class.java.name, next.component!!.className)
        assertEquals(RIVERSIDE, next.getStringExtra(JoinFacilityPrivacyActivity.EXTRA_FACILITY_ID))
    }

    /** The facility the member changed to is kept on the phone with the picture the backend gave; its info screen opens again and again, with its address. */
    @Test
    fun theFacilityKeptOnThePhoneHasItsPicture() {
        signIn("maria.silva@example.org", "Secret123")
        val repository = UserRepository(app, AppPreferences.getInstance(app), UserStorage(app), ApiClient(app, SdkVersionConfig))
        assertEquals(Status.SUCCESS, await(repository.changeFacility(RIVERSIDE)).status)
        assertEquals("https://pictures.invalid/facilities/$RIVERSIDE.jpg", FacilityStorage(app).getSelectedFacilityPublicProfile()!!.imageUrl)

        repeat(2) {
            val info = launch(FacilityLocatorInfoActivity.createIntent(app, RIVERSIDE))
            assertEquals("Riverside Fitness Club", waitFor { info.findViewById<TextView>(R.id.textFacilityTitle).text.toString().takeIf { it.isNotEmpty() } })
            assertEquals("Rua do Rio 12 Lisbon, Lisboa", info.findViewById<TextView>(R.id.textContactsLine2).text.toString())
        }
    }

    /** The member portal of the selected facility opens signed in as the member (the client-secret identity). */
    @Test
    fun theMemberPortalOpensWithTheMembersIdentity() {
        val user = signIn("maria.silva@example.org", "Secret123")
        val repository = UserRepository(app, AppPreferences.getInstance(app), UserStorage(app), ApiClient(app, SdkVersionConfig))
        assertEquals(Status.SUCCESS, await(repository.changeFacility(RIVERSIDE)).status)

        val portal = launch(FacilityWebViewActivity.createIntent(app, PORTAL, "Member area"))
        val web = shadowOf(portal.findViewById<WebView>(R.id.web_view))
        waitFor { web.lastLoadedUrl }

        assertEquals(PORTAL, web.lastLoadedUrl)
        val headers = web.lastAdditionalHttpHeaders
        assertEquals(user, headers["X-MWAPPS-AUTH-IDENTITY"])
        assertEquals("ext-maria-0001", headers["X-MWAPPS-AUTH-EXTERNALID"])
        assertEquals(RIVERSIDE, headers["X-MWAPPS-AUTH-FACILITYID"])
        assertEquals("maria.silva@example.org", headers["X-MWAPPS-AUTH-EMAIL"])
        assertEquals("Member area", (portal as AppCompatActivity).supportActionBar!!.title)
    }

    /** The page opens with the single sign-on token the backend issued to the user appended. */
    @Test
    fun theSsoPageOpensWithTheIssuedToken() {
        val user = signIn("maria.silva@example.org", "Secret123")
        val intent = Intent(app, SsoWebViewActivity::class.java)
            .putExtra("extra_url", "https://partner.example.org/offer?lang=en")
            .putExtra("extra_title", "Partner offer")

        val page = launch(intent)
        val web = shadowOf(page.findViewById<WebView>(R.id.web_view))
        waitFor { web.lastLoadedUrl }

        val token = BackendStub.state.ssoTokens[user]!!
        assertEquals("https://partner.example.org/offer?lang=en&ssoAuthToken=$token", web.lastLoadedUrl)
    }

    private companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
        const val PORTAL = "https://portal.riverside.example.org/member"
    }
}
