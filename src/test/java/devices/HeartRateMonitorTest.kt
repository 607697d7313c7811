/*
 * UserHRDeviceActivity is driven from its own createIntent against a backend that is started and
 * reset in setUp, with Bluetooth scan and connect already granted. To link, the test switches on a
 * HeartRateMonitorStandIn and taps the link control. It then launches the intent that control
 * started as the picker and taps the monitor's name there. Results are read from
 * DeviceRoutes.linked, keyed by the user id that signIn returns. Removal goes through a
 * confirmation AlertDialog. The local find walks only shown views, so hidden controls can't be
 * clicked by mistake.
 */
package devices

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendStub
import backend.DeviceRoutes
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.training.hr.UserHRDeviceActivity
import hrdevice.HrDevicePickerActivity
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
 * The heart rate monitor linked to the account. No screen of the tree opens
 * UserHRDeviceActivity: it is opened from its own createIntent. Maria's seed account has a monitor
 * linked, Pedro's none.
 */
@RunWith(RobolectricTestRunner::class)
class HeartRateMonitorTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        // Both permissions are granted before any activity starts, so every test begins already
        // holding them.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    }

    @Test
    fun theMonitorPickedInRangeIsLinkedInPlaceOfTheOldOne() {
        val userId = signIn("maria.silva@example.org", "Secret123")
        // The monitor is switched on before the picker exists, so it is already on when the picker
        // looks for devices.
        val monitor = HeartRateMonitorStandIn(app).apply { switchOn() }
        val screen = launch(UserHRDeviceActivity.createIntent(app))
        // The account texts are read only once the cloud view is shown; an earlier read would miss
        // the member's name.
        waitFor { screen.findViewById<View>(R.id.cloud).takeIf { it.isShown } }
        assertTrue("Maria Silva" in texts(screen.window.decorView))

        find(screen.window.decorView, app.getString(R.string.hrmonitor_link_another)).performClick()
        // Robolectric records started activities without running them, so the picker is launched
        // by hand from the recorded intent.
        val picker = launch(shadowOf(screen).nextStartedActivity)
        waitFor { monitor.name.takeIf { it in texts(picker.window.decorView) } }
        find(picker.window.decorView, monitor.name).performClick()

        // The picker finishing marks the end of the pick, so only after it does the test read the
        // backend.
        waitFor { picker.isFinishing.takeIf { it } }
        // The user's linked list must equal exactly one entry: the new monitor, with its address
        // as serial number. Any earlier monitor must therefore be gone.
        assertEquals(listOf("HeartRateMonitor" to monitor.address), DeviceRoutes.of(BackendStub.state).linked.getValue(userId).map { it.type to it.serialNumber })
    }

    @Test
    fun removingTheMonitorUnlinksIt() {
        val userId = signIn("maria.silva@example.org", "Secret123")
        val screen = launch(UserHRDeviceActivity.createIntent(app))
        waitFor { screen.findViewById<View>(R.id.content).takeIf { it.isShown } }

        find(screen.window.decorView, app.getString(R.string.hrmonitor_remove)).performClick()
        // The latest dialog is the confirmation raised by the remove click; the cast throws if a
        // different kind of dialog came up.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.common_ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor { screen.isFinishing.takeIf { it } }
        // getValue throws when the user has no key at all, so the map must keep the user with an
        // empty list.
        assertTrue(DeviceRoutes.of(BackendStub.state).linked.getValue(userId).isEmpty())
    }

    /** With no monitor linked the screen has no monitor to remove, only the link control, which opens the picker; the monitor linked there shows once the member is back. */
    @Test
    fun withNoMonitorLinkedTheScreenOffersToLinkOne() {
        signIn("pedro.costa@example.org", "Harbour77")
        val monitor = HeartRateMonitorStandIn(app).apply { switchOn() }
        val screen = launch(UserHRDeviceActivity.createIntent(app))
        waitFor { screen.findViewById<View>(R.id.content).takeIf { it.isShown } }
        assertTrue(app.getString(R.string.hrmonitor_linked) !in texts(screen.window.decorView))
        assertFalse(screen.findViewById<View>(R.id.removeHr).isShown)

        tap(screen, app.getString(R.string.hrmonitor_link_another))
        val started = shadowOf(screen).nextStartedActivity
        // The !! fails the test if the started intent has no explicit component.
        assertEquals(HrDevicePickerActivity::class.java.name, started.component!!.className)
        val picker = launch(started)
        waitFor { monitor.name.takeIf { it in texts(picker.window.decorView) } }
        find(picker.window.decorView, monitor.name).performClick()
        // The original screen shows removeHr again only after it reloads and finds the newly
        // linked monitor.
        waitFor { screen.findViewById<View>(R.id.removeHr).takeIf { it.isShown } }
    }

    /** The shown view whose text, or word for a control without text, is [word]. */
    private fun find(root: View, word: String): View {
        // isShown is false for a view under any hidden parent, so whole hidden subtrees are
        // skipped. The search is depth-first in child order, and the first view whose text or
        // content description equals the word wins.
        fun search(v: View): View? = when {
            !v.isShown -> null
            (v as? TextView)?.text?.toString() == word || v.contentDescription?.toString() == word -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { search(v.getChildAt(it)) }
            else -> null
        }
        // An AssertionError names the missing word, so the test fails with a readable message
        // instead of a null.
        return search(root) ?: throw AssertionError("no \"$word\" shown")
    }
}
