package classes

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStub
import backend.ClassEvent
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.classes.filter.CalendarEventFilterFragment
import com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsActivity
import testsupport.tap
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import testsupport.launch
import testsupport.signIn
import testsupport.texts
import testsupport.waitFor

/** The class timetable's screens and its filters, for a signed-in member, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TimetableScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        signIn("maria.silva@example.org", "Secret123")
    }

    /** Taps the row of [list] showing [text], as a person taps a row's text. */
    private fun tapRow(list: RecyclerView, text: String) {
        val row = waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) } }
        row.findViewById<TextView>(R.id.select_string_value).let { (it.parent as View).performClick() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The filter editor, opened as a person opens it: the timetable bar's filter action, then the sheet's "New filter"; with the intent that opened it. */
    private fun newFilterEditor(timetable: androidx.fragment.app.FragmentActivity): Pair<android.content.Intent, Activity> {
        timetable.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.action_classes_filter))
        val sheet = waitFor { (timetable.supportFragmentManager.findFragmentByTag(CalendarEventFilterFragment::class.java.name) as? androidx.fragment.app.DialogFragment)?.dialog }
        tap(sheet.window!!.decorView, app.getString(R.string.class_filter_new))
        val opened = waitFor { shadowOf(timetable).nextStartedActivity }
        return opened to launch(opened)
    }

    /**
     * A new filter made on the filter editor keeps the room picked from its Room row (the
     * picker lists the rooms of the club's classes ahead); saved, it is put in use, and tomorrow's
     * tab lists that room's classes only.
     */
    @Test
    fun aNewFilterByRoomKeepsThatRoomsClassesOnly() {
        val club = com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club")
        com.solnotor.mywellness.v2.data.facility.local.FacilityStorage(app).setSelectedFacility(club, null)
        analytics.AnalyticsTracker.setFacilityProfile(club, null)
        val day = java.time.LocalDate.now().plusDays(1)
        listOf("Studio 1", "Studio 2").forEachIndexed { i, room ->
            BackendStub.state.facility(RIVERSIDE)!!.classes += ClassEvent("e0c1a550-009$i-4000-9000-00000000009$i", RIVERSIDE, "Class in $room", null, room, day.atTime(10, 0), 45, 5, mutableListOf())
        }
        val timetable = launch(CalendarEventsActivity.createIntent(app, "Classes")) as androidx.fragment.app.FragmentActivity
        val (opened, editor) = newFilterEditor(timetable)

        tap(editor, app.getString(R.string.class_filter_room))
        val pick = shadowOf(editor).nextStartedActivity
        val picker = launch(pick)
        val rooms = picker.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { texts(rooms).takeIf { it.containsAll(listOf("Studio 1", "Studio 2")) } }
        tapRow(rooms, "Studio 2")
        picker.findViewById<View>(R.id.save).performClick()
        shadowOf(editor).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        tap(editor, app.getString(R.string.action_save))
        waitFor { editor.takeIf { it.isFinishing } }
        shadowOf(timetable).receiveResult(opened, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        // The saved filter is put in use (its name heads the screen) before a day is picked.
        waitFor { (timetable as androidx.appcompat.app.AppCompatActivity).supportActionBar!!.title?.takeIf { it == "Studio 2" } }

        val tabs = timetable.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs)
        waitFor { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { tab ->
            (tab.customView as? com.solnotor.mywellness.v2.features.shared.widget.DayView)?.let { java.text.SimpleDateFormat("yyyy-MM-dd").format(it.day.date) == day.toString() } == true
        } }.view.performClick()
        val list = waitFor {
            timetable.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.list) }
                .firstOrNull { it.isShown && "Class in Studio 2" in texts(it) }
        }
        assertTrue("Class in Studio 1" !in texts(list))
    }

    /** The filter editor's Category row lists the categories of the club's classes ahead (their class types'). */
    @Test
    fun aNewFilterListsTheCategoriesOfTheClassesAhead() {
        analytics.AnalyticsTracker.setFacilityProfile(com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club"), null)
        BackendStub.state.facility(RIVERSIDE)!!.classes += ClassEvent("e0c1a550-0093-4000-9000-000000000093", RIVERSIDE, "Spinning", null, "Studio 1",
            java.time.LocalDate.now().plusDays(1).atTime(10, 0), 45, 5, mutableListOf(), eventTypeId = "ac7e0000-0001-4000-b000-000000000001")
        val timetable = launch(CalendarEventsActivity.createIntent(app, "Classes")) as androidx.fragment.app.FragmentActivity
        val editor = newFilterEditor(timetable).second

        tap(editor, app.getString(R.string.class_filter_category))
        val picker = launch(waitFor { shadowOf(editor).nextStartedActivity })
        waitFor { texts(picker.findViewById<RecyclerView>(R.id.recycler_view)).takeIf { "Cardio" in it } }
    }

    companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
    }
}
