/*
 * Tests signing in with a membership card. scan() opens the welcome screen, taps the card option,
 * and builds ScanActivity from the intent that was started for a result. It then feeds a barcode
 * to the CameraFragment inside ScanFragment and types a surname before continuing. The welcome
 * activity and the request intent are kept in fields so that a test can pass ScanActivity's result
 * back to the welcome screen. With a known barcode the screen finishes with 1005 and a UserModel.
 * With an unknown barcode it shows the error dialog and stores no account.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.scan

import android.app.Activity
import android.accounts.AccountManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.account.AccountStore
import backend.BackendStub
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import scan.ScanFragment
import scanner.CameraFragment
import java.time.Duration
import android.content.Intent
import com.solnotor.mywellness.sdk.android.login.ui.features.welcome.WelcomeActivity
import testsupport.tap

/**
 * Signing in with a membership card as the welcome screen opens it (ScanActivity.launch, for
 * request 1002): the card is held in front of the camera stand-in, the member confirms it with
 * their surname, and the backend stand-in signs in the member holding that barcode.
 */
@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        val manager = AccountManager.get(context)
        // Removes the accounts of this package left by earlier tests, so that the assertions on
        // AccountStore only see what this run stored.
        manager.getAccountsByType(context.packageName).forEach { manager.removeAccountExplicitly(it) }
    }

    /**
     * Advances the main looper by 300 ms, running posted and delayed UI work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * Checks done every 20 ms for up to 10 seconds of wall-clock time, idling the looper between
     * checks. On timeout, check throws IllegalStateException naming what.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            idle()
        }
    }

    /**
     * Both fields are set by scan(); reading them before it has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var welcome: Activity
    private lateinit var request: Intent

    /** Opens the screen as the welcome screen does, scans [barcode] and confirms it with [surname]. */
    private fun scan(barcode: String, surname: String): ScanActivity {
        welcome = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(context, WelcomeActivity::class.java)).setup().get()
        idle()
        tap(welcome, context.getString(R.string.auth_sign_in_with_card))
        // The card option starts the scan screen for a result, so the request is read from
        // nextStartedActivityForResult, not nextStartedActivity.
        val started = shadowOf(welcome).nextStartedActivityForResult
        request = started.intent
        assertEquals(1002, started.requestCode)
        val screen = Robolectric.buildActivity(ScanActivity::class.java, started.intent).setup().get()
        idle()
        // The cast fails the test if no fragment carries the "ScanFragment" tag after setup.
        val scanner = screen.supportFragmentManager.findFragmentByTag("ScanFragment") as ScanFragment
        // single() requires exactly one CameraFragment child. present hands it the barcode as if
        // the camera had read it.
        scanner.childFragmentManager.fragments.filterIsInstance<CameraFragment>().single().present(barcode)
        idle()
        // The screen echoes the scanned code on the confirmation view before the surname is typed.
        assertEquals(barcode, screen.findViewById<android.widget.TextView>(R.id.scanned_barcode).text.toString())
        screen.findViewById<EditText>(R.id.scanned_surname).setText(surname)
        tap(screen, context.getString(R.string.common_continue))
        return screen
    }

    @Test
    fun scanningAMembersCardSignsThemIn() {
        val screen = scan("RIV000003", "Costa")

        // Sign-in runs against the backend in the background, and the screen finishes only when it
        // succeeds.
        waitUntil("the sign-in to finish") { screen.isFinishing }
        val store = AccountStore(context)
        assertEquals("p.costa@example.org", store.getAccount()?.name)
        assertEquals("tok-pedro-0003", store.getToken())
        // An existing member: 1005, with the signed-in user.
        assertEquals(1005, shadowOf(screen).resultCode)
        // The user travels as a Serializable extra under "user_model", so it is read back with
        // getSerializableExtra and cast.
        val user = shadowOf(screen).resultIntent.getSerializableExtra("user_model") as UserModel
        assertEquals("p.costa@example.org", user.email)
        assertEquals("Pedro", user.firstName)
        // The welcome screen takes the card's member as signed in.
        shadowOf(welcome).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // Receiving 1005 with the user makes the welcome screen finish with RESULT_OK.
        assertTrue(welcome.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).resultCode)
    }

    @Test
    fun aCardNoMemberHoldsShowsTheScanError() {
        val screen = scan("RIV999999", "Costa")

        // The backend refuses this barcode, and the failure shows as the latest AlertDialog and
        // not as a finished screen.
        waitUntil("the error dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(
            context.getString(R.string.va_barcode_scan_error_message),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        )
        // After the refusal the scan screen stays open and nothing is stored in AccountStore.
        assertFalse(screen.isFinishing)
        assertNull(AccountStore(context).getAccount())
    }
}
