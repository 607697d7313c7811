/*
 * Checks each class screen on its own, launched with the intent its timetable caller builds, under
 * Robolectric against BackendStub. Most tests sign a member in, launch the screen and wait for it
 * to load the seeded Spinning class. They then compare what it shows with the stub's data, or act
 * on it and read back what the stub recorded. spinningDay reads the seeded class's partition date
 * on each use, so it reflects the stub after setUp resets it. The virtual filter test needs no
 * backend data and signs no one in.
 */
package calendar

import android.app.Activity
import testsupport.await
import testsupport.launch
import testsupport.tap
import testsupport.signIn
import testsupport.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.classes.book.CalendarEventBookingActivity
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import com.solnotor.mywellness.v2.features.classes.filter.SelectCalendarEventVirtualFilterActivity
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.solnotor.mywellness.v2.features.classes.rating.ClassRatingActivity
import com.solnotor.mywellness.v2.features.rating.NotificationClassRatingDialogWrapperActivity
import com.solnotor.mywellness.v2.features.rating.model.ClassRatingActionInfo
import com.solnotor.mywellness.v2.features.rating.model.InfoBundle
import com.solnotor.mywellness.widget.RatingView
import java.time.Duration
import backend.BackendStub
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.classes.details.pass.CalendarEventPassActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The class screens, each started with the intent its caller in the timetable builds,
 * for a signed-in member, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ClassScreensTest {

    /**
     * The Robolectric application, used as the Context for launching screens and reading strings
     * and formats.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The day of the seeded Spinning class (the stand-in moves it to today). */
    private val spinningDay get() = BackendStub.state.classEvent(SPINNING)!!.partitionDate

    @Before
    fun setUp() {
        // Each test starts from a reset stub, since tests add classes and record ratings and
        // bookings on it.
        BackendStub.start()
        BackendStub.reset()
    }

    /** The entry pass of a class (the timetable's "show pass") shows the class, its room and its times. */
    @Test
    fun thePassShowsTheClassWithItsRoomAndTimes() {
        signIn("maria.silva@example.org", "Secret123")
        val event = CalendarEvent().apply {
            facilityId = RIVERSIDE
            eventId = SPINNING
            // The pass screen gets only the facility, class id and day, and loads the rest from
            // the backend.
            partitionDate = spinningDay
        }
        val pass = launch(CalendarEventPassActivity.intentFor(app, event))

        val name = pass.findViewById<TextView>(R.id.event_name)
        waitFor { name.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Spinning", name.text.toString())
        // endsWith because the field holds more than the room, with the room name last.
        assertEquals(true, pass.findViewById<TextView>(R.id.event_facility_room).text.endsWith("Studio 1"))
        // Formats with the app's own time format, so the check holds whatever 12- or 24-hour
        // setting is in force.
        val format = android.text.format.DateFormat.getTimeFormat(app)
        // Timestamp.valueOf turns the class's LocalDateTime start into a Date that DateFormat can
        // format.
        val start = BackendStub.state.classEvent(SPINNING)!!.let { java.sql.Timestamp.valueOf(it.start) }
        // startsWith because the field shows the start time followed by the end.
        assertEquals(true, pass.findViewById<TextView>(R.id.event_start_end_hour).text.startsWith(format.format(start)))
    }

    /** Rating a class after it: the trainer's and the class's stars and the feedback reach the backend. */
    @Test
    fun ratingAClassSendsBothVotesAndTheFeedback() {
        val maria = signIn("maria.silva@example.org", "Secret123")
        val intent = Intent(app, ClassRatingActivity::class.java)
            .putExtra("facilityId", RIVERSIDE)
            .putExtra("eventId", SPINNING)
            .putExtra("partitionDate", spinningDay)
        // The screen is launched with the three extras that the rating screen reads.
        val screen = launch(intent)
        val className = screen.findViewById<TextView>(R.id.textClassName)
        waitFor { className.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Spinning", className.text.toString())

        screen.findViewById<RatingView>(R.id.ratingTrainer).rating = 4
        screen.findViewById<RatingView>(R.id.ratingClass).rating = 5
        screen.findViewById<EditText>(R.id.editFeedback).setText("Great music")
        screen.findViewById<View>(R.id.buttonSend).performClick()

        // The stub keeps one rating per member for the class; waitFor returns it once sent.
        val rating = waitFor { BackendStub.state.classEvent(SPINNING)!!.ratings[maria] }
        // The trainer view's 4 arrives under "Trainer" and the class view's 5 under "Classes".
        assertEquals(mapOf("Trainer" to 4, "Classes" to 5), rating.votes)
        assertEquals("Great music", rating.comment)
    }

    /** The rating sheet a class-rating push opens sends the class and trainer stars for that session. */
    @Test
    fun theRatingPushSendsTheStarsOfTheSession() {
        val maria = signIn("maria.silva@example.org", "Secret123")
        // The bundle names the class and trainer and carries the class id and day the rating is
        // sent for.
        val info = InfoBundle("Spinning", "Ana Reis", ClassRatingActionInfo(SPINNING, spinningDay), null, "classRatingFacilityClass")
        // 668 is the notification id the wrapper is given, the same one ClassPathsTest reads back
        // from the push.
        val wrapper = launch(NotificationClassRatingDialogWrapperActivity.createIntent(app, info, 668)) as FragmentActivity
        // Lets 500 ms of main-looper time pass so the wrapper can show its bottom sheet before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val sheet = waitFor {
            wrapper.supportFragmentManager.findFragmentByTag("RatingBottomSheetDialogFragment")?.view
        }
        assertEquals("Spinning", sheet.findViewById<TextView>(R.id.ratingProductNameView).text.toString())

        // The first step's 5 reaches the backend as the class vote and the second step's 3 as the
        // trainer vote, as the assertion below shows.
        sheet.findViewById<RatingView>(R.id.ratingFirstStepStarsView).rating = 5
        sheet.findViewById<RatingView>(R.id.ratingSecondStepStarsView).rating = 3
        // Flushes the main looper so the sheet has taken both star values before Submit is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle()
        sheet.findViewById<View>(R.id.btnRatingSubmitView).performClick()

        val rating = waitFor { BackendStub.state.classEvent(SPINNING)!!.ratings[maria] }
        assertEquals(mapOf("Trainer" to 3, "Classes" to 5), rating.votes)
    }

    /** The virtual-class filter keeps one type checked and hands the chosen one back when left. */
    @Test
    fun theVirtualFilterHandsBackTheOneTypeChosen() {
        // Opened with All as the current type, which is why All starts checked.
        val screen = launch(SelectCalendarEventVirtualFilterActivity.createIntent(app, CalendarEventFilter.VirtualType.All))
        val all = screen.findViewById<RadioButton>(R.id.virtual_all)
        val live = screen.findViewById<RadioButton>(R.id.virtual_live)
        assertEquals(true, all.isChecked)

        live.performClick()
        // Checking Live unchecks All: only one type is checked at a time.
        assertEquals(listOf(false, true), listOf(all.isChecked, live.isChecked))

        // Leaving with back sets the result to OK with the chosen type; getVirtualType reads it
        // back out of that intent.
        screen.onBackPressed()
        val result = shadowOf(screen).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(CalendarEventFilter.VirtualType.Live, SelectCalendarEventVirtualFilterActivity.getVirtualType(result))
    }

    /** A class's page, opened as a class notification opens it, shows the class, its room, and what its class type tells (about it, instructions). */
    @Test
    fun theClassPageShowsTheClassAndItsRoom() {
        signIn("maria.silva@example.org", "Secret123")
        // The empty string and trailing true open the page as a class notification does.
        val page = launch(CalendarEventActivity.createIntent(app, RIVERSIDE, SPINNING, spinningDay, "", true))
        val name = page.findViewById<TextView>(R.id.event_name)
        waitFor { name.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Spinning", name.text.toString())
        assertEquals(true, page.findViewById<TextView>(R.id.event_facility_room).text.endsWith("Studio 1"))
        // The description and instructions come from the class's type, not from the class itself.
        assertEquals(true, page.findViewById<TextView>(R.id.event_description).text.startsWith("Indoor cycling"))
        assertEquals(true, page.findViewById<TextView>(R.id.event_instructions).text.startsWith("Bring a towel"))
    }

    /** Booking a class from its booking screen takes a place on the stand-in and closes the screen as done. */
    @Test
    fun bookingFromTheBookingScreenTakesAPlace() {
        val maria = signIn("maria.silva@example.org", "Secret123")
        // Granting the calendar permissions up front keeps the screen from waiting on a permission
        // request after booking.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR)
        // A class tomorrow: the seeded ones are today's and start meanwhile.
        val yoga = backend.ClassEvent("e0c1a550-0095-4000-9000-000000000095", RIVERSIDE, "Yoga", null, "Studio 2",
            java.time.LocalDate.now().plusDays(1).atTime(10, 0), 60, 10, mutableListOf())
        // A future class with no trainer is added so it is still bookable when the test runs.
        BackendStub.state.facility(RIVERSIDE)!!.classes += yoga
        val screen = launch(CalendarEventBookingActivity.createIntent(app, RIVERSIDE, yoga.id, yoga.partitionDate, ""))
        val name = screen.findViewById<TextView>(R.id.calendar_name)
        waitFor { name.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Yoga", name.text.toString())

        // Taps the control by its text rather than its id.
        tap(screen, app.getString(R.string.class_book))
        waitFor { yoga.participants.takeIf { maria in it } }
        waitFor { screen.isFinishing.takeIf { it } }
        // RESULT_OK is the booked outcome; a refused booking closes with RESULT_CANCELED instead.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    /**
     * Facility and class ids shared with ClassPathsTest, used to seed the pass and rating screens
     * and look up the seeded Spinning class.
     */
    private companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
        const val SPINNING = "e0c1a550-0001-4000-9000-000000000001"
    }
}
