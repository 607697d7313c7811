/*
 * Checks under Robolectric the session, facility, preference and calendar storage that screens
 * depend on, each test creating its stores over the application context. The IsLoggedLiveData test
 * records every emitted value through a forever observer, idling the main looper after each logout
 * so that posted values arrive before the assertion. Storage tests write through one instance and
 * read through a new one, so a passing read shows the value is persisted rather than held by the
 * instance. AnalyticsTracker is static shared state that the tests set directly.
 */
package session

import analytics.AnalyticsTracker
import app.account.AccountStore
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.os.Looper
import androidx.lifecycle.Observer
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import org.robolectric.RuntimeEnvironment
import com.solnotor.mywellness.v2.features.shared.IsLoggedLiveData
import com.solnotor.mywellness.v2.features.shared.IsLoggedLiveData.IsLoggedResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences
import java.util.Date

/**
 * The rules the screens rest on. The selected facility, which the splash and every screen's theme
 * start from, survives a restart (a new FacilityStorage over the same files) and goes with a
 * cleared storage. BaseActivity shows the login-failed dialog when IsLoggedLiveData says
 * NotLogged: when the session of the account the device held ended (its logout pending), not when
 * nobody was signed in or the user logged out.
 */
@RunWith(RobolectricTestRunner::class)
class AppStateRulesTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun onlyAnEndedSessionTurnsIsLoggedToNotLogged() {
        // The account type is the app's package name, which makes it this app's account, unlike
        // the foreign one in the next test.
        val account = Account("member@example.org", app.packageName)
        AccountManager.get(app).addAccountExplicitly(account, "secret", null)
        val seen = mutableListOf<IsLoggedResult>()
        val live = IsLoggedLiveData(app)
        val observer = Observer<IsLoggedResult> { seen.add(it) }
        live.observeForever(observer)
        // With the account present, observing emits Logged at once.
        assertEquals(listOf(IsLoggedResult.Logged), seen)

        // The user logs out: nothing to tell.
        SessionManager.instance.logout(app)
        // Idling delivers anything logout posted to the main looper before the list is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(IsLoggedResult.Logged), seen)

        // The backend ends the session of the account the device holds.
        AccountManager.get(app).addAccountExplicitly(account, "secret", null)
        // The pending flag is set before logout; without it this logout would look like the first
        // and emit nothing.
        AccountStore(app).setLogoutPending(true)
        SessionManager.instance.logout(app)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(IsLoggedResult.Logged, IsLoggedResult.NotLogged), seen)
        // A forever observer is not tied to a lifecycle, so it is removed by hand.
        live.removeObserver(observer)
    }

    @Test
    fun noAccountOfThisAppAndNothingPendingTellsNothing() {
        // Only an account of another type exists, with no password.
        AccountManager.get(app).addAccountExplicitly(Account("someone", "com.example.other"), null, null)
        val live = IsLoggedLiveData(app)
        var last: IsLoggedResult? = null
        live.observeForever { last = it }
        // Null means no value was emitted at all, not even NotLogged.
        assertNull(last)
    }

    @Test
    fun clearingTheSessionWithTheFacilityForgetsTheSelection() {
        AnalyticsTracker.setFacility("Gym", "facility-1")
        AnalyticsTracker.facilityChainId = "chain-1"
        // With false, the facility id stays in the tracker.
        SessionManager.clearData(app, false)
        assertEquals("facility-1", AnalyticsTracker.SELECTED_FACILITY_ID)

        // With true, both the facility and the chain selection go.
        SessionManager.clear(app, true)

        assertEquals(false, AnalyticsTracker.hasSelectedFacility())
        assertEquals(false, AnalyticsTracker.hasSelectedChain())
    }

    private val chain = FacilityPublicProfile("chain-9", "City Gyms")
    /**
     * parentId links the gym to the chain profile above.
     */
    private val gym = FacilityPublicProfile("fac-1", "City Gyms Downtown", parentId = "chain-9",
        measurementSystem = FacilityPublicProfile.MeasurementSystem.Metric)

    @Test
    fun theSelectedFacilitySurvivesARestart() {
        FacilityStorage(app).setSelectedFacility(gym, chain)

        // A new instance can only see what the first one wrote to storage.
        val afterRestart = FacilityStorage(app)
        val selected = afterRestart.getSelectedFacility()!!
        assertEquals("fac-1", selected.id)
        assertEquals("City Gyms Downtown", selected.name)
        // chainName comes from the chain profile passed as the second argument of
        // setSelectedFacility.
        assertEquals("City Gyms", selected.chainName)
        assertEquals(gym, afterRestart.getSelectedFacilityPublicProfile())
        assertEquals("fac-1", afterRestart.selectedFacilityPublicProfileSync?.id)

        // What BaseActivity does with it: the app-wide state names the facility and its chain.
        AnalyticsTracker.setFacilityProfile(selected.publicProfile!!, selected.chainName)
        assertEquals("fac-1", AnalyticsTracker.SELECTED_FACILITY_ID)
        // The chain id is the gym's parentId, "chain-9", not the name given.
        assertEquals("chain-9", AnalyticsTracker.SELECTED_FACILITY_CHAIN_ID)
        assertTrue(AnalyticsTracker.hasSelectedChain())
    }

    @Test
    fun favouritesAreASetAndReportWhetherTheyChanged() {
        val storage = FacilityStorage(app)
        // add returns whether the set changed: true for a new id, false for a duplicate.
        assertTrue(storage.addFavoriteFacility("fac-1"))
        assertFalse(storage.addFavoriteFacility("fac-1"))
        assertTrue(storage.addFavoriteFacility("fac-2"))
        assertEquals(setOf("fac-1", "fac-2"), FacilityStorage(app).getFavoriteFacilities())

        assertTrue(storage.removeFavoriteFacility("fac-1"))
        // Removing an id that is already gone returns false.
        assertFalse(storage.removeFavoriteFacility("fac-1"))
        assertEquals(setOf("fac-2"), FacilityStorage(app).getFavoriteFacilities())
    }

    @Test
    fun clearingTheStorageForgetsTheSelection() {
        val storage = FacilityStorage(app)
        storage.setSelectedFacility(gym, chain)
        storage.setLastFacilityIdCheckedForTgAppMigration("fac-1")

        storage.clear()

        assertNull(FacilityStorage(app).getSelectedFacility())
        assertNull(FacilityStorage(app).getSelectedFacilityPublicProfile())
        // clear also drops the migration id, not only the selection.
        assertNull(FacilityStorage(app).getLastFacilityIdCheckedForTgAppMigration())
    }

    @Test
    fun theWelcomeIsShownUntilTheAccessFlowIsCompleted() {
        // On fresh preferences the welcome is required.
        assertTrue(AppPreferences.getInstance(app).isWelcomeRequired())

        AppPreferences.getInstance(app).markAccessCompleted()

        // A new AppPreferences instance sees the completed flag, so markAccessCompleted persisted
        // it.
        assertFalse(AppPreferences(app).isWelcomeRequired())
    }

    @Test
    fun aStoredCalendarEventKeepsItsBookingState() {
        // One hour in milliseconds: 3,600,000.
        val hour = 60 * 60 * 1000L
        val event = CalendarEvent().apply {
            id = "ev-1_20261216"; eventId = "ev-1"; partitionDate = 20261216; facilityId = "fac-1"
            name = "Spinning"; startDate = Date(System.currentTimeMillis() + 24 * hour)
            endDate = Date(startDate.time + hour); bookingAvailable = true; isBookable = true
            // 9 of 10 places booked leaves spotsLeft at 1.
            maxParticipants = 10; bookedCount = 9; spotsLeft = 1; userStatus = CalendarEvent.UserStatus.Participant
        }
        CalendarEventStorage(app).setCalendarEvents(listOf(event))

        val stored = CalendarEventStorage(app).getCalendarEvent("ev-1_20261216")!!
        assertEquals(CalendarEvent.UserStatus.Participant, stored.userStatus)
        assertEquals(CalendarEvent.BookingAction.Attended(true), stored.getBookingAction())
        // The event is listed among bookings from its own partition date only while the user is a
        // participant.
        assertEquals(listOf("ev-1_20261216"),
            CalendarEventStorage(app).getCalendarEventsBookedFromDate(20261216, true, arrayOf(CalendarEvent.EventType.Class)).map { it.id })

        // Unbooked: the one place left is offered again and the booking list forgets it.
        stored.userStatus = CalendarEvent.UserStatus.NotParticipant
        CalendarEventStorage(app).addOrUpdateCalendarEvent(stored)
        // Once unbooked, the action offers booking again and carries the single place left.
        assertEquals(CalendarEvent.BookingAction.Booked(1), CalendarEventStorage(app).getCalendarEvent("ev-1_20261216")!!.getBookingAction())
        assertTrue(CalendarEventStorage(app).getCalendarEventsBookedFromDate(20261216, true, arrayOf(CalendarEvent.EventType.Class)).isEmpty())
    }
}
