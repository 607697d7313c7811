package home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import backend.BackendStub
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.home.data.HomeInterface
import com.solnotor.mywellness.v2.features.home.other.SettingsActivity
import com.solnotor.mywellness.v2.features.user.profile.NewProfileActivity
import com.solnotor.sdk.theme.SolnotorTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.launch
import testsupport.signIn
import testsupport.tap
import testsupport.texts
import testsupport.waitFor

/** The home's More tab, signed in with a selected facility. */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var user: String

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        user = signIn("maria.silva@example.org", "Secret123")
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club"), null)
    }

    /** The profile opened from the More tab and saved there; back on the tab, its header shows the new name. */
    @Test
    fun aSavedProfileShowsOnTheMoreTab() {
        val home = launch(HomeActivity.createIntent(app, HomeInterface.SETTINGS))
        waitFor { texts(home.window.decorView).takeIf { shown -> shown.any { it.startsWith("Maria") } } }

        home.findViewById<View>(R.id.layoutProfileOther).performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(NewProfileActivity::class.java.name, started.intent.component!!.className)
        val profile = launch(started.intent)
        val firstName = profile.findViewById<EditText>(R.id.input_first_name)
        waitFor { firstName.text.toString().takeIf { it == "Maria" } }
        // Saving refuses a blank field: the language and the time zone fill in once their lists load.
        for (field in listOf(R.id.input_language, R.id.input_time_zone)) waitFor { profile.findViewById<EditText>(field).text.takeIf { it.isNotBlank() } }
        val menu = profile.findViewById<Toolbar>(R.id.toolbar).menu
        menu.performIdentifierAction(R.id.edit_profile, 0)
        firstName.setText("Mariana")
        profile.findViewById<EditText>(R.id.input_nickname).setText("Mari")
        menu.performIdentifierAction(R.id.save_profile, 0)
        waitFor { shadowOf(profile).resultCode.takeIf { it == Activity.RESULT_OK } }

        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(profile).resultIntent)

        waitFor { texts(home.window.decorView).takeIf { shown -> shown.any { it.startsWith("Mariana") } } }
    }

    /** The More tab's Settings item opens the settings; a notification switched on there is saved at the backend on leaving. */
    @Test
    fun aNotificationSwitchedOnInTheSettingsIsSaved() {
        val home = launch(HomeActivity.createIntent(app, HomeInterface.SETTINGS))
        val row = waitFor { home.findViewById<ViewGroup>(R.id.otherContainer).rowWithText("Settings") }
        row.performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible()

        val classes = waitFor { settings.get().findViewById<ViewGroup>(R.id.otherContainer).rowWithText("Class reminders") }
        // A switch shows on a switch row only.
        assertEquals(listOf(false, true), listOf(row, classes).map { it.findViewById<Switch>(R.id.switchItemOther).isShown })
        classes.findViewById<Switch>(R.id.switchItemOther).performClick()
        settings.pause()

        waitFor { BackendStub.state.notificationPreferences[user]?.get("push_classes") }
        assertEquals(true, BackendStub.state.notificationPreferences[user]!!["push_classes"])
    }

    /** The bar's title and unread count are drawn in the bar's text colour, not in the colour of the bar they stand on. */
    @Test
    fun theBarsTitleAndUnreadCountReadOnTheBar() {
        val home = launch(HomeActivity.createIntent(app, HomeInterface.SETTINGS))
        val count = waitFor { home.findViewById<TextView>(R.id.textNotifications).takeIf { it.isShown } }
        val theme = SolnotorTheme.getInstance(app)
        assertNotEquals(theme.toolbarColor, theme.toolbarTextColor)
        assertEquals(theme.toolbarTextColor, home.findViewById<TextView>(R.id.toolbarTitle).currentTextColor)
        assertEquals(theme.toolbarTextColor, count.currentTextColor)
    }

    /** A club of the member's under My clubs becomes the selected facility, and the home starts again on it. */
    @Test
    fun aClubTappedInMyClubsBecomesTheSelectedFacility() {
        BackendStub.state.join(BackendStub.state.users.first { it.id == user }, BackendStub.state.facility(HILLTOP)!!, emptyMap())
        val home = launch(HomeActivity.createIntent(app, HomeInterface.SETTINGS))
        waitFor { texts(home.window.decorView).takeIf { "Hilltop Fitness" in it } }

        tap(home, "Hilltop Fitness")
        val restarted = waitFor { shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == HomeActivity::class.java.name } }
        assertEquals(HILLTOP, FacilityStorage(app).getSelectedFacility()?.id)
        val newHome = launch(restarted)
        waitFor { texts(newHome.window.decorView).takeIf { "Hilltop Fitness" in it } }
    }

    /** The row of this list whose text is [text]. */
    private fun ViewGroup.rowWithText(text: String): View? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { row -> row is ViewGroup && texts(row).contains(text) }

    private companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
        const val HILLTOP = "f0a1c3e2-0003-4b7e-9d1a-000000000003"
    }
}
