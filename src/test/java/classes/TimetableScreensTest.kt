package classes

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStub
import backend.ClassEvent
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.classes.filter.SelectCalendarEventFilterItemActivity
import com.solnotor.mywellness.v2.features.classes.filter.CalendarEventFilterFragment
import com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsActivity
import testsupport.tap
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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

/** The class timetable's screens and its filters (C1, C2, C3), for a signed-in member, against the backend stand-in. */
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

    /**
     * C2: picking the rooms a timetable filter keeps. Its opener, the filter editor, is not in this
     * tree, so the screen starts from its own intent factory: the rooms of the club's classes are
     * listed, and the one tapped comes back to the caller.
     */
    @Test
    fun theRoomPickerListsTheClubsRoomsAndHandsBackTheOneTapped() {
        // The picker lists the rooms of the classes still ahead: one tomorrow in each studio.
        val tomorrow = java.time.LocalDate.now().plusDays(1).atTime(10, 0)
        listOf("Studio 1", "Studio 2").forEachIndexed { i, room ->
            BackendStub.state.facility(RIVERSIDE)!!.classes += ClassEvent("e0c1a550-009$i-4000-9000-00000000009$i", RIVERSIDE, "Class $i", null, room, tomorrow, 45, 5, mutableListOf())
        }
        val screen = launch(SelectCalendarEventFilterItemActivity.createIntent(app, "room", arrayOf(RIVERSIDE), arrayOf()))
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { texts(list).takeIf { it.containsAll(listOf("Studio 1", "Studio 2")) } }

        tapRow(list, "Studio 2")
        screen.findViewById<View>(R.id.save).performClick()

        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertArrayEquals(arrayOf("Studio 2"), result.resultIntent.getStringArrayExtra("result"))
    }

    /** C1 + C2: the filter sheet's "New filter" lists the categories of the club's classes ahead (their class types'). */
    @Test
    fun aNewFilterListsTheCategoriesOfTheClassesAhead() {
        analytics.AnalyticsTracker.setFacilityProfile(com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club"), null)
        BackendStub.state.facility(RIVERSIDE)!!.classes += ClassEvent("e0c1a550-0093-4000-9000-000000000093", RIVERSIDE, "Spinning", null, "Studio 1",
            java.time.LocalDate.now().plusDays(1).atTime(10, 0), 45, 5, mutableListOf(), eventTypeId = "ac7e0000-0001-4000-b000-000000000001")
        val timetable = launch(CalendarEventsActivity.createIntent(app, "Classes")) as androidx.fragment.app.FragmentActivity
        // The bar's filter action.
        timetable.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.action_classes_filter))
        val sheet = waitFor { (timetable.supportFragmentManager.findFragmentByTag(CalendarEventFilterFragment::class.java.name) as? androidx.fragment.app.DialogFragment)?.dialog }
        tap(sheet.window!!.decorView, app.getString(R.string.class_filter_new))

        val picker = launch(waitFor { shadowOf(timetable).nextStartedActivity })
        waitFor { texts(picker.findViewById<RecyclerView>(R.id.recycler_view)).takeIf { "Cardio" in it } }
    }

    companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
    }
}
