package thirdparties

import android.app.Activity
import android.webkit.WebView
import backend.BackendStub
import com.solnotor.mywellness.mare.R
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
import testsupport.launch
import testsupport.signIn
import testsupport.waitFor

/** E8: a third party connected through the backend's sign-on page, as the connections list opens it. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartiesWebViewTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
    }

    @Test
    fun aCompletedConnectionReturnsOk() {
        val user = signIn("maria.silva@example.org", "Secret123")
        val intent = ThirdPartiesWebViewActivity.createIntent(app, app.getString(R.string.connect_fitbit), "Fitbit", true)
        val screen = launch(intent)
        val web = shadowOf(screen.findViewById<WebView>(R.id.webview))
        val address = waitFor { web.lastLoadedUrl }
        assertFalse(address.contains("YOUR_API_KEY") || address.contains("//application"))

        // The page the web view opens, followed as a browser does until it calls the app back.
        val browser = OkHttpClient.Builder().followRedirects(false).build()
        val signIn = browser.newCall(Request.Builder().url(address).build()).execute()
        val page = browser.newCall(
            Request.Builder().url(signIn.header("Location")!!).header("Cookie", signIn.header("Set-Cookie")!!.substringBefore(";")).build()
        ).execute()
        web.webViewClient.shouldOverrideUrlLoading(screen.findViewById(R.id.webview), page.header("Location")!!)

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue("fitbit" in BackendStub.state.thirdPartyConnections[user].orEmpty())
    }
}
