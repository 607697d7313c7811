/*
 * Runs the class flows end to end under Robolectric against BackendStub. Each test signs a member
 * in and seeds or reuses classes in the stub's facility. It then launches a screen from the intent
 * its caller would build, acts on the views, and polls with waitFor until the stub's state or the
 * activity shows the outcome. setUp starts and resets the stub before every test. classTomorrow
 * adds a bookable class to the stub, and bookingScreen opens the booking screen for it only once
 * the class has loaded, so most booking tests combine the two.
 */
package calendar

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import backend.BackendStub
import backend.CalendarRoutes
import backend.ClassEvent
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.classes.book.CalendarEventBookingActivity
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.classes.details.pass.CalendarEventPassActivity
import com.solnotor.mywellness.v2.features.classes.rating.ClassRatingActivity
import com.solnotor.mywellness.v2.features.device.calendar.DeviceCalendarUtils
import com.solnotor.mywellness.v2.features.rating.NotificationClassRatingDialogWrapperActivity
import com.solnotor.mywellness.widget.RatingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.launch
import testsupport.signIn
import app.sync.UserRepository
import testsupport.tap
import testsupport.texts
import testsupport.waitFor
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime

/** The class paths, each from the screen that opens it, on classes tomorrow where they book. */
@RunWith(RobolectricTestRunner::class)
class ClassPathsTest {

    /**
     * The Robolectric application, used as the Context for intents, permission grants and system
     * services throughout the tests.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Tests add classes, bookings and results to the stub's state, so each test starts from a
        // reset stub.
        BackendStub.start()
        BackendStub.reset()
    }

    /** A class tomorrow at 10:00 in Studio 2 (the seeded classes are today's and start meanwhile), for [places] members. */
    private fun classTomorrow(id: String, places: Int = 10, booked: List<String> = emptyList()) =
        ClassEvent(id, RIVERSIDE, "Yoga", ANA, "Studio 2", LocalDate.now().plusDays(1).atTime(10, 0), 60, places, booked.toMutableList())
            .also { BackendStub.state.facility(RIVERSIDE)!!.classes += it }

    /**
     * Passes an empty string as the last intent argument and waits until calendar_name is filled.
     * A caller can then click calendar_book knowing the screen already has the class from the
     * backend; waitFor treats the null from takeIf as not yet.
     */
    private fun bookingScreen(event: ClassEvent): Activity {
        val screen = launch(CalendarEventBookingActivity.createIntent(app, RIVERSIDE, event.id, event.partitionDate, ""))
        val name = screen.findViewById<TextView>(R.id.calendar_name)
        waitFor { name.text.toString().takeIf { it.isNotEmpty() } }
        return screen
    }

    /** A booking the backend refuses (booked meanwhile from another device) closes the booking screen as failed. */
    @Test
    fun aRefusedBookingClosesTheScreenAsFailed() {
        val maria = signIn("maria.silva@example.org", "Secret123")
        val yoga = classTomorrow(YOGA)
        val screen = bookingScreen(yoga)
        // Books the same member on the backend after the screen has loaded, so the screen's own
        // booking request finds the place already taken and is refused.
        BackendStub.state.book(BackendStub.state.userById(maria)!!, YOGA)

        screen.findViewById<View>(R.id.calendar_book).performClick()
        waitFor { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        // Exactly one entry for the member: the refused attempt added no second booking next to
        // the one made directly on the backend.
        assertEquals(1, yoga.participants.count { it == maria })
    }

    /** After booking, the screen asks for the calendar permission and closes as booked once it is answered. */
    @Test
    fun theBookingScreenWaitsForTheCalendarPermission() {
        val maria = signIn("maria.silva@example.org", "Secret123")
        val yoga = classTomorrow(YOGA)
        val screen = bookingScreen(yoga)
        screen.findViewById<View>(R.id.calendar_book).performClick()
        // Waits for the booking to reach the backend before looking for the permission request,
        // which the screen makes only after booking.
        waitFor { yoga.participants.takeIf { maria in it } }
        val asked = waitFor { shadowOf(screen).lastRequestedPermission }
        // Flushes the main looper so any pending close would have run; the screen must still be
        // open while the permission is unanswered.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)

        // Grants both calendar permissions first, so the screen's own permission checks agree with
        // the granted result fed in next.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // Answers the captured request with its own request code and permissions, as the system
        // would, both granted.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        waitFor { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    /** Two classes booked go into the phone's calendar as two events, each keyed by its class and day and linking to its class. */
    @Test
    fun eachBookedClassIsItsOwnPhoneCalendarEvent() {
        signIn("maria.silva@example.org", "Secret123")
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // Marks the calendar as already requested and saves a preferred calendar with id 1.
        // Booking then writes to that calendar without asking the member which calendar to use.
        DeviceCalendarUtils.setCalendarClassRequested(app)
        DeviceCalendarUtils.savePreferredCalendar(app, DeviceCalendarUtils.DeviceCalendar(1, "Personal", "maria", "maria", true))
        val classes = listOf(classTomorrow(YOGA), classTomorrow(YOGA_LATE))
        for (event in classes) {
            // Books each class in turn and waits for its screen to close before opening the next,
            // so the inserts follow the order of classes.
            val screen = bookingScreen(event)
            screen.findViewById<View>(R.id.calendar_book).performClick()
            waitFor { screen.isFinishing.takeIf { it } }
        }
        // A lambda so every call re-reads the content resolver's inserts on the events URI, as
        // they arrive after the screens close.
        val events = { shadowOf(app.contentResolver).insertStatements.filter { it.uri == CalendarContract.Events.CONTENT_URI } }
        waitFor { events().takeIf { it.size == 2 } }
        // Each event's UID is the class id, an underscore and its partition date, in booking
        // order, so YOGA's event comes before YOGA_LATE's.
        assertEquals(classes.map { "${it.id}_${it.partitionDate}" }, events().map { it.contentValues.getAsString(CalendarContract.Events.UID_2445) })
        // Each event links to its class (the link a payment's Continue also opens): the class's own id, its club and day.
        assertEquals(classes.map { "/classes/${it.id}/$RIVERSIDE/${it.partitionDate}" }, events().map { android.net.Uri.parse(it.contentValues.getAsString(CalendarContract.Events.DESCRIPTION)).path })
    }

    /** The pass's QR image is drawn by the stand-in (the setting's address) for the class's code. */
    @Test
    fun thePassQrIsDrawnForTheClass() {
        signIn("maria.silva@example.org", "Secret123")
        // Only the facility, event id and partition date are set; the pass screen loads everything
        // else from the backend.
        val event = CalendarEvent().apply {
            facilityId = RIVERSIDE
            eventId = SPINNING
            partitionDate = BackendStub.state.classEvent(SPINNING)!!.partitionDate
        }
        launch(CalendarEventPassActivity.intentFor(app, event))
        // CalendarRoutes records every code it drew; the code for this class is SPINNING's id, an
        // underscore and its partition date, the same form as the phone calendar event's UID.
        waitFor { CalendarRoutes.drawnCodes.takeIf { "${SPINNING}_${event.partitionDate}" in it } }
    }

    /** After rating a class the member attended, it is marked done (CreateEvent) and the screen closes. */
    @Test
    fun ratingAnAttendedClassMarksItDoneAndCloses() {
        val maria = signIn("maria.silva@example.org", "Secret123")
        // Three hours ago at whole seconds; with a 60-minute length the class ended two hours ago,
        // and the member is seeded as a participant.
        val start = LocalDateTime.now().minusHours(3).withNano(0)
        val yoga = ClassEvent("e0c1a550-0009-4000-9000-000000000009", RIVERSIDE, "Yoga", ANA, "Studio 2", start, 60, 10, mutableListOf(maria))
        BackendStub.state.facility(RIVERSIDE)!!.classes.add(yoga)
        // Built by hand with the three extras the rating screen reads: facilityId, eventId and
        // partitionDate.
        val screen = launch(
            android.content.Intent(app, ClassRatingActivity::class.java)
                .putExtra("facilityId", RIVERSIDE).putExtra("eventId", yoga.id).putExtra("partitionDate", yoga.partitionDate)
        )
        val className = screen.findViewById<TextView>(R.id.textClassName)
        waitFor { className.text.toString().takeIf { it.isNotEmpty() } }
        // Fills in the trainer and class ratings and the feedback before sending, as a member
        // would.
        screen.findViewById<RatingView>(R.id.ratingTrainer).rating = 4
        screen.findViewById<RatingView>(R.id.ratingClass).rating = 5
        screen.findViewById<EditText>(R.id.editFeedback).setText("Calm and clear")
        screen.findViewById<View>(R.id.buttonSend).performClick()

        // The backend lists the member among those who performed the class once the rating is
        // sent; the screen closes afterwards.
        waitFor { yoga.performedBy.takeIf { maria in it } }
        waitFor { screen.isFinishing.takeIf { it } }
    }

    /** Skipping the rating the rate-your-class push opens goes on to the member's result of that class. */
    @Test
    fun theRatingPushGoesOnToTheResultItNames() {
        val maria = signIn("maria.silva@example.org", "Secret123")
        // Seeds an exercise result for the member whose calendarEventId is SPINNING, the class the
        // push names, so the app has a result to go on to.
        BackendStub.state.exerciseResults.getOrPut(maria) { mutableListOf() } +=
            mapOf("id" to "er-0009", "date" to backend.BackendState.seedDated("2026-12-16T08:00:00Z"), "name" to "Spinning", "activityType" to "Class", "calendarEventId" to SPINNING, "duration" to 2700)
        // The app handles pushes once it holds the member's profile, as after its start.
        testsupport.await(UserRepository(app, preferences.AppPreferences.getInstance(app), com.solnotor.mywellness.v2.data.user.local.UserStorage(app),
            api.ApiClient(app, com.solnotor.mywellness.v2.utils.SdkVersionConfig)).getUserProfile(true))
        // The push payload: its topic, the class id and that class's partition date.
        val data = org.json.JSONObject(mapOf("Topic" to "EndExerciseOnEquipment", "CalendarEventId" to SPINNING, "PartitionDate" to BackendStub.state.classEvent(SPINNING)!!.partitionDate))
        val push = com.onesignal.OneSignal.receiveNotification(app, com.onesignal.OSNotification("", "", data))
        // The push handling must report completion within the wait given, or the test fails here
        // rather than on a missing notification.
        assertEquals(true, push.awaitComplete(10_000))
        shadowOf(Looper.getMainLooper()).idle()
        // Reads the notification posted under id 668, the same id ClassScreensTest gives the
        // rating wrapper.
        val shown = (app.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager).let { shadowOf(it).getNotification(668) }
        // Launches the last intent the notification's content PendingIntent holds, which is what
        // tapping the notification starts.
        val wrapper = launch(shadowOf(shown.contentIntent).savedIntents.last()) as FragmentActivity
        // Lets 500 ms of main-looper time pass so the wrapper can show its rating sheet before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val sheet = waitFor { wrapper.supportFragmentManager.findFragmentByTag("RatingBottomSheetDialogFragment")?.view }
        // Skipping the rating instead of submitting it is what sends the wrapper on to the result.
        sheet.findViewById<View>(R.id.btnRatingCancelView).performClick()

        val result = waitFor { shadowOf(wrapper).nextStartedActivity }
        assertEquals("com.solnotor.mywellness.results.features.activity.classes.ExerciseResultActivity", result.component!!.className)
        // The result opened is the seeded one, matched by the id put into the exercise result
        // above.
        assertEquals("er-0009", result.getStringExtra("id"))
    }

    /** The class page's action control books the class, setting the reminder before it, and joins the waiting list of a full one. */
    @Test
    fun theClassPageBooksAndJoinsTheWaitingList() {
        val maria = signIn("maria.silva@example.org", "Secret123")
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // Allows exact alarms, so booking can schedule the class reminder checked below.
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val yoga = classTomorrow(YOGA)
        val page = launch(CalendarEventActivity.createIntent(app, RIVERSIDE, YOGA, yoga.partitionDate))
        waitFor { page.findViewById<TextView>(R.id.event_name).text.toString().takeIf { it.isNotEmpty() } }
        val book = page.findViewById<TextView>(R.id.class_action_button)
        // The Book control's text colour must differ from its background fill colour, or its label
        // would vanish into the fill.
        assertNotEquals("Book reads on its own fill", (book.background.current as GradientDrawable).color!!.defaultColor, book.currentTextColor)
        book.performClick()
        waitFor { yoga.participants.takeIf { maria in it } }
        val alarms = shadowOf(app.getSystemService(android.content.Context.ALARM_SERVICE) as android.app.AlarmManager)
        // A scheduled alarm after booking is the reminder set before the class.
        waitFor { alarms.scheduledAlarms.takeIf { it.isNotEmpty() } }

        // One place and one other member already booked make the class full, so the same action
        // control joins the waiting list instead of booking.
        val full = classTomorrow(YOGA_LATE, places = 1, booked = listOf("someone-1"))
        val fullPage = launch(CalendarEventActivity.createIntent(app, RIVERSIDE, YOGA_LATE, full.partitionDate))
        waitFor { fullPage.findViewById<TextView>(R.id.event_name).text.toString().takeIf { it.isNotEmpty() } }
        fullPage.findViewById<View>(R.id.class_action_button).performClick()
        waitFor { full.waitingList.takeIf { maria in it } }
    }

    /** The page of a class the member booked cancels the booking once the member confirms it. */
    @Test
    fun theClassPageCancelsABookingOnceConfirmed() {
        val maria = signIn("maria.silva@example.org", "Secret123")
        // Seeded with the member already booked, so the page's action control offers to cancel.
        val yoga = classTomorrow(YOGA, booked = listOf(maria))
        val page = launch(CalendarEventActivity.createIntent(app, RIVERSIDE, YOGA, yoga.partitionDate))
        val action = page.findViewById<TextView>(R.id.class_action_button)
        // Waits until the control reads as unbook, meaning the page has loaded the member's
        // booking before it is clicked.
        waitFor { action.text.toString().takeIf { it == app.getString(R.string.class_unbook) } }
        action.performClick()

        // Cancelling asks first; the booking is removed only after the dialog's positive button.
        val confirm = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { yoga.participants.takeIf { maria !in it } }
    }

    /** The page of a booked class whose check-in has opened checks the member in, then shows the pass. */
    @Test
    fun theClassPageChecksInAndThenShowsThePass() {
        val maria = signIn("maria.silva@example.org", "Secret123")
        // Starts in 20 minutes with check-in opening 30 minutes before, so check-in opened 10
        // minutes ago and the page offers it.
        val yoga = ClassEvent(YOGA, RIVERSIDE, "Yoga", ANA, "Studio 2", LocalDateTime.now().plusMinutes(20), 60, 10, mutableListOf(maria))
            .apply { checkInMinutesBefore = 30 }.also { BackendStub.state.facility(RIVERSIDE)!!.classes += it }
        val page = launch(CalendarEventActivity.createIntent(app, RIVERSIDE, YOGA, yoga.partitionDate))
        waitFor { page.findViewById<TextView>(R.id.event_name).text.toString().takeIf { it == "Yoga" } }

        tap(page, app.getString(R.string.class_checkin))
        // Checking in records an entry for the member in the class's checkedIn map.
        waitFor { yoga.checkedIn[maria] }
        // After check-in, the page swaps its control for one that shows the pass.
        waitFor { texts(page.window.decorView).takeIf { app.getString(R.string.class_showPass) in it } }
        tap(page, app.getString(R.string.class_showPass))
        assertEquals(CalendarEventPassActivity::class.java.name, waitFor { shadowOf(page).nextStartedActivity }.component!!.className)
    }

    /** A class that is over, opened to rate it (as a class notification opens it), offers Mark as done, which opens the rating. */
    @Test
    fun theClassPageOpenedToRateOpensTheRating() {
        val maria = signIn("maria.silva@example.org", "Secret123")
        // Three hours ago and 60 minutes long, so the class is over, with the member as a
        // participant.
        val start = LocalDateTime.now().minusHours(3).withNano(0)
        val yoga = ClassEvent("e0c1a550-0009-4000-9000-000000000009", RIVERSIDE, "Yoga", ANA, "Studio 2", start, 60, 10, mutableListOf(maria))
        BackendStub.state.facility(RIVERSIDE)!!.classes.add(yoga)
        // The trailing true opens the page to rate the class, which is what makes it offer Mark as
        // done.
        val page = launch(CalendarEventActivity.createIntent(app, RIVERSIDE, yoga.id, yoga.partitionDate, "", true))
        waitFor { page.findViewById<TextView>(R.id.event_name).text.toString().takeIf { it == "Yoga" } }
        tap(page, app.getString(R.string.mark_as_done))
        val rating = waitFor { shadowOf(page).nextStartedActivity }
        assertEquals(ClassRatingActivity::class.java.name, rating.component!!.className)
        // The rating screen gets the class's own id, not just a screen to open.
        assertEquals(yoga.id, rating.getStringExtra("eventId"))
    }

    /**
     * Ids the tests use to seed and look up facility, class and trainer data; the tests add the
     * YOGA and YOGA_LATE classes themselves through classTomorrow or directly.
     */
    private companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
        const val SPINNING = "e0c1a550-0001-4000-9000-000000000001"
        const val ANA = "5a1f0000-0001-4000-8000-000000000001"
        const val YOGA = "e0c1a550-0097-4000-9000-000000000097"
        const val YOGA_LATE = "e0c1a550-0096-4000-9000-000000000096"
    }
}
