package classes

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStub
import backend.ClassEvent
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.classes.filter.SelectCalendarEventFilterItemActivity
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

/** The class timetable's screens (C1, C2, C3), for a signed-in member, against the backend stand-in. */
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

    companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
    }
}
