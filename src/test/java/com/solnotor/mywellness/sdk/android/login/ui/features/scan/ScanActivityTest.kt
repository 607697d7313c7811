package com.solnotor.mywellness.sdk.android.login.ui.features.scan

import android.app.Activity
import android.app.Application
import android.accounts.AccountManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import api.ApiConfiguration
import app.account.AccountStore
import backend.BackendStub
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import scan.ScanFragment
import scanner.CameraFragment
import java.time.Duration

/**
 * Signing in with a membership card (A5) as its caller opens the screen (ScanActivity.launch, for
 * request 1002): the card is held in front of the camera stand-in, the member confirms it with
 * their surname, and the backend stand-in signs in the member holding that barcode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        ApiConfiguration.address = context.getString(R.string.mywellness_service_address)
        val manager = AccountManager.get(context)
        manager.getAccountsByType(context.packageName).forEach { manager.removeAccountExplicitly(it) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            idle()
        }
    }

    /** Opens the screen as its caller does, scans [barcode] and confirms it with [surname]. */
    private fun scan(barcode: String, surname: String): ScanActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ScanActivity.launch(host)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(1002, started.requestCode)
        val screen = Robolectric.buildActivity(ScanActivity::class.java, started.intent).setup().get()
        idle()
        val scanner = screen.supportFragmentManager.findFragmentByTag("ScanFragment") as ScanFragment
        scanner.childFragmentManager.fragments.filterIsInstance<CameraFragment>().single().present(barcode)
        idle()
        assertEquals(barcode, screen.findViewById<android.widget.TextView>(R.id.scanned_barcode).text.toString())
        screen.findViewById<EditText>(R.id.scanned_surname).setText(surname)
        val next = screen.findViewById<View>(R.id.scanned_continue_button)
        assertEquals(true, next.isEnabled)
        next.performClick()
        return screen
    }

    @Test
    fun scanningAMembersCardSignsThemIn() {
        val screen = scan("RIV000003", "Costa")

        waitUntil("the sign-in to finish") { screen.isFinishing }
        val store = AccountStore(context)
        assertEquals("p.costa@example.org", store.getAccount()?.name)
        assertEquals("tok-pedro-0003", store.getToken())
        // An existing member: 1005, with the signed-in user.
        assertEquals(1005, shadowOf(screen).resultCode)
        val user = shadowOf(screen).resultIntent.getSerializableExtra("user_model") as UserModel
        assertEquals("p.costa@example.org", user.email)
        assertEquals("Pedro", user.firstName)
    }

    @Test
    fun aCardNoMemberHoldsShowsTheScanError() {
        val screen = scan("RIV999999", "Costa")

        waitUntil("the error dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(
            context.getString(R.string.va_barcode_scan_error_message),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        )
        assertFalse(screen.isFinishing)
        assertNull(AccountStore(context).getAccount())
    }
}
