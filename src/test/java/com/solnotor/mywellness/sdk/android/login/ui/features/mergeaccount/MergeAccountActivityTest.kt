/*
 * Drives the merge-account flow under Robolectric. A signed-in account is saved on the device,
 * then a bare host activity calls startMergeAccount. The WelcomeActivity it starts opens
 * MergeAccountActivity. The test answers the account card and submits. Each run begins from the
 * backend's reset users and a device with none of this package's accounts, and waitUntil keeps the
 * main looper running so that replies from background calls can update the screen before it is
 * read.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.mergeaccount

import android.app.Activity
import android.accounts.AccountManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.account.AccountStore
import backend.BackendStub
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.login.ui.features.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Merging a duplicate account as the sign-in wizard opens it (WelcomeActivity.startMergeAccount):
 * the account waiting to be merged shows as a card, and merging it moves it on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MergeAccountActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        val manager = AccountManager.get(context)
        // Accounts of this package left by earlier tests would change which account the flow sees,
        // so they are removed to keep each run independent.
        manager.getAccountsByType(context.packageName).forEach { manager.removeAccountExplicitly(it) }
    }

    /**
     * Advances the main looper by 300 ms, running posted and delayed tasks such as UI updates that
     * follow backend replies.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * Checks done every 20 ms, idling the looper between checks, for up to 10 seconds of
     * wall-clock time. After that, check throws IllegalStateException naming what was awaited.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            idle()
        }
    }

    @Test
    fun mergingTheShownAccountMovesItsFacilitiesToTheUser() {
        val userId = "u5e40000-0002-4000-a000-000000000002"
        val otherId = "u5e40000-0003-4000-a000-000000000003"
        // The account saved here belongs to userId, whose backend record is checked after the
        // merge.
        AccountStore(context).saveAccount("pedro.costa@example.org", userId, "tok-pedro-0002")

        // The wizard's caller asks for the merge; the wizard opens the merge screen.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WelcomeActivity.startMergeAccount(host, 7)
        // The welcome screen is built from the intent the host started, as the system would launch
        // it.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The merge screen is started only once the welcome screen's main-thread work has run, so
        // the looper is idled before nextStartedActivity is read.
        idle()
        val mergeIntent = shadowOf(welcome).nextStartedActivity
        assertEquals(MergeAccountActivity::class.java.name, mergeIntent.component!!.className)
        val screen = Robolectric.buildActivity(MergeAccountActivity::class.java, mergeIntent).setup().get()

        // The card's description only holds the other account's address after the backend's answer
        // has been bound to the screen.
        waitUntil("the account card") {
            screen.findViewById<TextView>(R.id.description)?.text?.contains("p.costa@example.org") == true
        }
        assertEquals("Pedro Costa", screen.findViewById<TextView>(R.id.title).text.toString())

        // Answering the card is what enables the toolbar's submit action, as the assertion below
        // checks.
        screen.findViewById<View>(R.id.positive_button).performClick()
        idle()
        val submit = screen.findViewById<View>(R.id.text_toolbar_action)
        assertTrue("submit is enabled once the card is answered", submit.isEnabled)
        submit.performClick()

        // Once the screen finishes, the backend state must show the facility and its barcode on
        // userId and no user left with otherId.
        waitUntil("the merge to finish") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val user = BackendStub.state.users.first { it.id == userId }
        assertTrue(user.facilityIds.contains("f0a1c3e2-0001-4b7e-9d1a-000000000001"))
        assertEquals("RIV000003", user.barcodes["f0a1c3e2-0001-4b7e-9d1a-000000000001"])
        assertTrue(BackendStub.state.users.none { it.id == otherId })
    }
}
