/*
 * Each test signs in through LoginRepository, opens CheckScannedQrCodeActivity with the ENTRANCE
 * code, and waits for the message text before reading the screen and the checks DeviceRoutes
 * recorded in BackendStub.state. The account decides the outcome. For Maria, exactly one check is
 * sent, carrying the code, her facility list and a device id, and the screen offers Continue. For
 * Pedro, nothing is recorded, and the screen shows the QR error message with a retry button.
 */
package devices

import testsupport.waitFor
import android.widget.Button
import android.widget.TextView
import app.account.AccountStore
import app.login.LoginService
import backend.BackendStub
import backend.DeviceRoutes
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.scan.CheckScannedQrCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Resource

/**
 * A scanned entrance QR code checked against the backend stand-in: the member's facilities
 * and this installation go with the code, and the screen shows what the backend answered.
 */
@RunWith(RobolectricTestRunner::class)
class CheckScannedQrCodeTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        // Reset runs after start before every test, so the single() and isEmpty() reads below see
        // only the checks made by this test.
        BackendStub.reset()
    }

    @Test
    fun aMembersEntranceCodeOpens() {
        signIn("maria.silva@example.org", "Secret123")
        val screen = Robolectric.buildActivity(CheckScannedQrCodeActivity::class.java,
            CheckScannedQrCodeActivity.createIntent(app, ENTRANCE)).setup().get()

        // waitFor keeps polling while the lambda gives null, and ifEmpty turns a still-blank text
        // into null. The wait therefore ends only once the activity has written its answer.
        val message = waitFor { screen.findViewById<TextView>(R.id.messageText).text.toString().ifEmpty { null } }
        assertEquals("Welcome to Riverside Fitness Club: the main entrance is open", message)
        assertEquals(app.getString(R.string.common_continue), screen.findViewById<Button>(R.id.actionButton).text.toString())
        // single() throws on zero checks or on more than one, so this line also asserts that
        // exactly one request went out.
        val check = DeviceRoutes.of(BackendStub.state).checks.single()
        assertEquals(ENTRANCE, check.qrCode)
        assertEquals(listOf(RIVERSIDE), check.facilityIds)
        // The device id differs per installation, so the test only requires that it is present and
        // not blank.
        assertTrue(!check.deviceId.isNullOrBlank())
    }

    @Test
    fun withoutFacilitiesTheCheckIsNotSentAndRetryIsOffered() {
        signIn("pedro.costa@example.org", "Harbour77")
        val screen = Robolectric.buildActivity(CheckScannedQrCodeActivity::class.java,
            CheckScannedQrCodeActivity.createIntent(app, ENTRANCE)).setup().get()

        val message = waitFor { screen.findViewById<TextView>(R.id.messageText).text.toString().ifEmpty { null } }
        assertEquals(app.getString(R.string.wizard_qrcode_error_message), message)
        assertEquals(app.getString(R.string.wizard_qrcode_error_retry), screen.findViewById<Button>(R.id.actionButton).text.toString())
        assertTrue(DeviceRoutes.of(BackendStub.state).checks.isEmpty())
    }

    private fun signIn(email: String, password: String) {
        var login: Resource<*>? = null
        LoginRepository(app, AccountStore(app), LoginService(app)).login(email, password, false)
            .observeForever { login = it }
        // The wait ends on success or on error alike, since only LOADING keeps it going. A failed
        // login is not reported here; it shows up later as a wrong screen.
        waitFor { login?.takeIf { it.status != Status.LOADING } }
    }

    private companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
        const val ENTRANCE = "ENTRANCE:$RIVERSIDE:main"
    }
}
