package classes

import android.app.AlarmManager
import android.content.Context
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.binding.AlsalorCheckBinding
import backend.BackendStub
import backend.ClassEvent
import backend.ClassesRoutes
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.google.android.material.tabs.TabLayout
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.classes.details.participants.CalendarEventParticipantsActivity
import com.solnotor.mywellness.v2.features.classes.details.rules.CalendarEventBookingRulesActivity
import com.solnotor.mywellness.v2.features.classes.details.roomlayout.CalendarEventRoomLayoutActivity
import com.solnotor.mywellness.v2.features.classes.featured.FeaturedClassActivity
import com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsActivity
import com.solnotor.mywellness.v2.features.shared.widget.DayView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import testsupport.launch
import testsupport.signIn
import testsupport.texts
import testsupport.waitFor
import java.time.LocalDate
import java.time.LocalDateTime
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The class timetable and the screens it leads to, for a signed-in
 * member, on classes tomorrow that each test adds to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ClassBookingTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var maria: String
    private val pedro by lazy { BackendStub.state.users.first { it.email == "p.costa@example.org" }.id }

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        maria = signIn("maria.silva@example.org", "Secret123")
        // The member's club, chosen at the start, and held app-wide as BaseActivity holds it once the
        // home screen has loaded it (the timetable reads it there; another test may have left another).
        val club = FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club")
        FacilityStorage(app).setSelectedFacility(club, null)
        AnalyticsTracker.setFacilityProfile(club, null)
        // The member lets the app set exact alarms (the reminder before a class).
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    /** A class tomorrow at 10:00 in Studio 1 (the room with two bikes) for [places] members. */
    private fun classTomorrow(id: String, name: String, places: Int, booked: List<String> = emptyList()) =
        ClassEvent(id, RIVERSIDE, name, STAFF, "Studio 1", LocalDate.now().plusDays(1).atTime(10, 0), 45, places, booked.toMutableList(), eventTypeId = SPINNING_TYPE)
            .also { BackendStub.state.facility(RIVERSIDE)!!.classes += it }

    /** The timetable (its opener, the club's ClassTimetable tile, is DefaultFacilityArea's) on the tab of [day] (tomorrow), once it lists [name]. */
    private fun tomorrowsList(name: String, day: LocalDate = LocalDate.now().plusDays(1)): RecyclerView {
        val screen = launch(CalendarEventsActivity.createIntent(app, "Classes")) as androidx.fragment.app.FragmentActivity
        val tabs = screen.findViewById<TabLayout>(R.id.tabs)
        val tomorrow = day.toString()
        val tab = waitFor {
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { tab ->
                (tab.customView as? DayView)?.let { java.text.SimpleDateFormat("yyyy-MM-dd").format(it.day.date) == tomorrow } == true
            }
        }
        tab.view.performClick()
        val shown = {
            screen.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.list) }
                .firstOrNull { list -> list.isShown && name in texts(list) }
        }
        return waitFor(shown)
    }

    /** Taps the button whose word is [action] under [view]. */
    private fun tapButton(view: View, action: String) {
        fun buttons(v: View): List<Button> = if (v is Button) listOf(v) else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } }.orEmpty()
        waitFor { buttons(view).firstOrNull { it.text.toString() == action && it.isShown } }.performClick()
    }

    /** Taps the button of the row showing [name] whose word is [action]. */
    private fun tap(list: RecyclerView, name: String, action: String) =
        tapButton(waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in texts(it) } }, action)

    /** The list's booking rule: tomorrow's tab lists the class; a full class puts the member who books it on its waiting list. */
    @Test
    fun aFullClassPutsTheMemberOnTheWaitingList() {
        val yoga = classTomorrow(YOGA, "Yoga", 1, booked = listOf(pedro))
        val list = tomorrowsList("Yoga")

        tap(list, "Yoga", app.getString(R.string.class_join_waiting_list))

        waitFor { yoga.waitingList.takeIf { maria in it } }
        assertEquals(listOf(pedro), yoga.participants)
    }

    /**
     * The upsell check on the stand-in's paid classes, at a club whose settings (sent with its profile) turn class
     * reminders on (the timetable then checks the member's purchase first): an unpaid member is
     * offered the products and not booked; with a class pack, the check sheet asks to spend a credit,
     * and confirming books the place with it.
     */
    @Test
    fun aPaidClassIsBookedThroughTheUpsellCheck() {
        // The club was chosen a day ago: the timetable loads its profile from the backend again.
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile(RIVERSIDE, "Riverside Fitness Club", savedAt = 0), null)
        val yoga = classTomorrow(YOGA, "Yoga", 5).apply { paid = true }
        val list = tomorrowsList("Yoga")
        val screen = generateSequence(list.context) { (it as? android.content.ContextWrapper)?.baseContext }.filterIsInstance<androidx.fragment.app.FragmentActivity>().first()
        fun sheet(tag: String) = screen.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .firstOrNull { it.tag == tag && it.view != null }

        tap(list, "Yoga", app.getString(R.string.class_book))
        val products = waitFor { sheet("ProductPurchasableDialogFragment") }
        assertTrue(maria !in yoga.participants)
        (products as androidx.fragment.app.DialogFragment).dismiss()

        val pack = BackendStub.state.pay.grant(BackendStub.state.userById(maria)!!, CLASS_PACK)
        tap(list, "Yoga", app.getString(R.string.class_book))
        val check = waitFor { sheet("AlsalorCheckBottomSheetDialogFragment") }
        AlsalorCheckBinding.bind(check.requireView()).btnNextStep.performClick()

        waitFor { yoga.participants.takeIf { maria in it } }
        assertEquals(9, pack.unitsLeft)
    }

    /** Tomorrow's tab lists the class; booking it takes a place and sets the reminder before it. */
    @Test
    fun bookingFromTheTimetableTakesAPlaceAndSetsTheReminder() {
        val yoga = classTomorrow(YOGA, "Yoga", 5)
        val list = tomorrowsList("Yoga")

        tap(list, "Yoga", app.getString(R.string.class_book))

        waitFor { yoga.participants.takeIf { maria in it } }
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        waitFor { alarms.scheduledAlarms.takeIf { it.isNotEmpty() } }
    }

    /** Cancelling a booking from the timetable takes its reminder and its phone-calendar event away. */
    @Test
    fun cancellingABookingTakesItsReminderAndPhoneEventAway() {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR)
        val yoga = classTomorrow(YOGA, "Yoga", 5)
        val list = tomorrowsList("Yoga")
        tap(list, "Yoga", app.getString(R.string.class_book))
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        waitFor { alarms.scheduledAlarms.takeIf { it.isNotEmpty() } }

        tap(list, "Yoga", app.getString(R.string.class_unbook))
        waitFor { ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { yoga.participants.takeIf { maria !in it } }
        waitFor { alarms.scheduledAlarms.takeIf { it.isEmpty() } }
        waitFor { shadowOf(app.contentResolver).deleteStatements.firstOrNull { it.uri == android.provider.CalendarContract.Events.CONTENT_URI } }
            .let { assertEquals(listOf("${YOGA}_${yoga.partitionDate}"), it.selectionArgs.toList()) }
    }

    /**
     * A class whose booking has closed tells so on its row instead of offering Book; a tap on
     * that note says why, and the bar leads to the booking rules.
     */
    @Test
    fun aClassWhoseBookingClosedSaysSoAndLeadsToTheRules() {
        classTomorrow(YOGA, "Yoga", 5).apply { bookingClosesMinutesBefore = 48 * 60 }
        val list = tomorrowsList("Yoga")
        val row = waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Yoga" in texts(it) } }
        assertTrue(app.getString(R.string.class_booking_closed) in texts(row))
        assertTrue(app.getString(R.string.class_book) !in texts(row))

        // The row's note, where Book would stand (other days' pages hold other closed classes).
        fun notes(v: View): List<TextView> = if (v is TextView) listOf(v).filter { it.text.toString() == app.getString(R.string.class_booking_closed) }
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { notes(g.getChildAt(it)) } }.orEmpty()
        val note = notes(row).single()
        assertTrue(note.isClickable && note.height >= 40 * app.resources.displayMetrics.density)
        note.performClick()
        val screen = list.context as android.app.Activity
        testsupport.tap(screen, app.getString(R.string.class_see_rules))
        assertEquals(CalendarEventBookingRulesActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /** A featured class type, opened with what the club's featured-classes tile hands it (that tile is DefaultFacilityArea's): its name and the class type's description from the backend. */
    @Test
    fun aFeaturedClassShowsItsDescription() {
        val screen = launch(FeaturedClassActivity.createIntent(app, SPINNING_TYPE, "", "Spinning", "", "Cardio"))
        val page = screen.window.decorView
        waitFor { texts(page).takeIf { "Spinning" in it && it.any { t -> t.startsWith("Indoor cycling") } } }
    }

    /** A class held live online today that began five minutes ago, which the member booked, on today's tab. */
    private fun liveClassToday(): RecyclerView {
        val start = maxOf(LocalDateTime.now().minusMinutes(5), LocalDate.now().atStartOfDay())
        BackendStub.state.facility(RIVERSIDE)!!.classes += ClassEvent(LIVE, RIVERSIDE, "Live HIIT", STAFF, null, start, 45, 10, mutableListOf(maria), meetingId = "meet-live-hiit").apply { paid = true }
        return tomorrowsList("Live HIIT", LocalDate.now())
    }

    /**
     * A booked class held live online that has begun shows Join on today's tab; the upsell
     * check finds a class pack and its sheet tells the credits left; going on ends at the install
     * of the meeting module (not in this tree), which fails, so nothing opens.
     */
    @Test
    fun joiningALiveOnlineClassGoesThroughTheCreditCheckToTheMeetingModule() {
        BackendStub.state.pay.grant(BackendStub.state.userById(maria)!!, CLASS_PACK)
        val list = liveClassToday()

        tap(list, "Live HIIT", app.getString(R.string.class_join_now))

        val sheet = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && app.getString(R.string.confirm_starting) in texts(it.window!!.decorView) } }
        assertTrue(texts(sheet.window!!.decorView).contains(app.getString(R.string.update_check_unit_left_label, 10)))
        tapButton(sheet.window!!.decorView, app.getString(R.string.confirm_starting))
        val install = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== sheet } }
        waitFor { install.findViewById<TextView>(R.id.textProgressTitle).text.toString().takeIf { it == app.getString(R.string.install_failed) } }
        assertEquals(null, shadowOf(list.context as android.app.Activity).nextStartedActivity)
    }

    /** The live class's credit check refused: with the member's class pack used up, Join tells why (the pay service's error type), and nothing opens. */
    @Test
    fun joiningWithAUsedUpClassPackTellsThatNoUnitsAreLeft() {
        BackendStub.state.pay.grant(BackendStub.state.userById(maria)!!, CLASS_PACK).unitsLeft = 0
        val list = liveClassToday()

        tap(list, "Live HIIT", app.getString(R.string.class_join_now))

        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(R.string.product_max_reached_failure) } }
        assertEquals(null, shadowOf(list.context as android.app.Activity).nextStartedActivity)
    }

    /** The featured class lists its upcoming sessions; booking one from there takes a place. */
    @Test
    fun bookingFromAFeaturedClassesSessionsTakesAPlace() {
        // Named apart from the seeded Spinning of today, which the page also lists until it starts.
        val spinning = classTomorrow(SPIN, "Spinning tomorrow", 5)
        val screen = launch(FeaturedClassActivity.createIntent(app, SPINNING_TYPE, "", "Spinning", "", "Cardio"))
        val sessions = screen.findViewById<RecyclerView>(R.id.recyclerClasses)
        waitFor { texts(sessions).takeIf { "Spinning tomorrow" in it } }

        tap(sessions, "Spinning tomorrow", app.getString(R.string.class_book))

        waitFor { spinning.participants.takeIf { maria in it } }
    }

    /** After booking a featured class of one type, the featured class of another still lists its sessions. */
    @Test
    fun anotherFeaturedClassListsItsSessionsAfterABooking() {
        val pilates = ClassEvent(YOGA, RIVERSIDE, "Pilates tomorrow", STAFF, "Studio 2", LocalDate.now().plusDays(1).atTime(9, 0), 60, 5, mutableListOf(), eventTypeId = PILATES_TYPE)
            .also { BackendStub.state.facility(RIVERSIDE)!!.classes += it }
        classTomorrow(SPIN, "Spinning", 5)
        val first = launch(FeaturedClassActivity.createIntent(app, PILATES_TYPE, "", "Pilates", "", "Mind and body"))
        val sessions = first.findViewById<RecyclerView>(R.id.recyclerClasses)
        waitFor { texts(sessions).takeIf { "Pilates tomorrow" in it } }
        tap(sessions, "Pilates tomorrow", app.getString(R.string.class_book))
        waitFor { pilates.participants.takeIf { maria in it } }

        val second = launch(FeaturedClassActivity.createIntent(app, SPINNING_TYPE, "", "Spinning", "", "Cardio"))
        waitFor { texts(second.findViewById<RecyclerView>(R.id.recyclerClasses)).takeIf { "Spinning" in it } }
    }

    private fun tomorrowKey() = LocalDate.now().plusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE).toInt()

    /** The cell of the room's grid showing [text]. */
    private fun cell(grid: RecyclerView, text: String) =
        waitFor { (0 until grid.childCount).map { grid.getChildAt(it) }.firstOrNull { texts(it).any { t -> t.startsWith(text) } } }

    /**
     * The room layout's rule: Book on the row of a class with check-in (its room has a layout)
     * opens the room layout; a bike another member holds can't be chosen (the booking button stays
     * off), a free one is booked and is the member's at the stand-in.
     */
    @Test
    fun aFreeSpotIsBookedAndATakenOneCantBeChosen() {
        // Named apart from the seeded Spinning of today, which today's tab lists.
        val spinning = classTomorrow(SPIN, "Spin bikes", 2, booked = listOf(pedro)).apply { checkInMinutesBefore = 30 }
        ClassesRoutes.of(BackendStub.state).spots[SPIN] = mutableMapOf(pedro to "studio1-bike-1")
        val list = tomorrowsList("Spin bikes")
        tap(list, "Spin bikes", app.getString(R.string.class_book))
        val opened = waitFor { shadowOf(list.context as android.app.Activity).nextStartedActivity }
        assertEquals(CalendarEventRoomLayoutActivity::class.java.name, opened.component!!.className)
        val screen = launch(opened)
        val grid = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val action = screen.findViewById<View>(R.id.event_action_button)

        cell(grid, "Bike 1").performClick()
        assertEquals(0.5f, action.alpha)

        cell(grid, "Bike 2").performClick()
        assertEquals(1f, action.alpha)
        tapButton(action, app.getString(R.string.class_book))

        waitFor { ClassesRoutes.of(BackendStub.state).spots[SPIN]?.get(maria)?.takeIf { it == "studio1-bike-2" } }
        assertTrue(maria in spinning.participants)
    }

    /** The class page's participants line lists who joined (Pedro), and booking from there takes a place. */
    @Test
    fun theParticipantsAreListedAndTheMemberBooksFromThere() {
        val spinning = classTomorrow(SPIN, "Spinning", 2, booked = listOf(pedro))
        val page = launch(com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity.createIntent(app, RIVERSIDE, SPIN, tomorrowKey()))
        val line = app.getString(R.string.eventdetail_participants, 1)
        waitFor { texts(page.window.decorView).takeIf { line in it } }
        testsupport.tap(page, line)
        val opened = waitFor { shadowOf(page).nextStartedActivity }
        assertEquals(CalendarEventParticipantsActivity::class.java.name, opened.component!!.className)
        val screen = launch(opened)
        val grid = screen.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { texts(grid).takeIf { "Pedro" in it } }

        tapButton(screen.findViewById(R.id.event_action_button), app.getString(R.string.class_book))

        waitFor { spinning.participants.takeIf { maria in it } }
    }

    companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
        const val STAFF = "5a1f0000-0002-4000-8000-000000000002"
        const val YOGA = "e0c1a550-0099-4000-9000-000000000099"
        const val SPIN = "e0c1a550-0098-4000-9000-000000000098"
        const val SPINNING_TYPE = "ac7e0000-0001-4000-b000-000000000001"
        const val PILATES_TYPE = "ac7e0000-0002-4000-b000-000000000002"
        const val LIVE = "e0c1a550-0097-4000-9000-000000000097"
        const val CLASS_PACK = "9a7d0000-0001-4000-c000-000000000001"
    }
}
