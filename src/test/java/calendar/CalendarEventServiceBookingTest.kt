package calendar

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import api.ApiConfiguration
import app.account.AccountStore
import app.data.result.DataResult
import calendar.CalendarEventRepository.EventResult
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import app.misc.CalendarEventService
import app.network.api.BaseApiClient
import backend.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resource.ApiSuccess
import resource.Resource

/**
 * Booking a class through the app's CalendarEventService (its calendar client, the class Book and
 * Unbook calls) and through CalendarEventRepository (class details, booking, the refresh of the
 * user's bookings into the calendar storage) against the backend stand-in, as the signed-in
 * device account.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarEventServiceBookingTest {

    /** A Spinning class tomorrow for two, added in setUp (the seeded one is today's and starts meanwhile). */
    private val spinning = "e0c1a550-0094-4000-9000-000000000094"
    private val maria = "u5e40000-0001-4000-a000-000000000001"
    private val pedro = "u5e40000-0003-4000-a000-000000000003"
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var service: CalendarEventService

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        BackendStub.state.facility("f0a1c3e2-0001-4b7e-9d1a-000000000001")!!.classes += backend.ClassEvent(spinning, "f0a1c3e2-0001-4b7e-9d1a-000000000001", "Spinning",
            "5a1f0000-0002-4000-8000-000000000002", "Studio 1", java.time.LocalDate.now().plusDays(1).atTime(10, 0), 45, 2, mutableListOf())
        service = CalendarEventService(context, BaseApiClient.ClientConfig("1.0", 1, false))
    }

    private fun signIn(email: String) {
        val manager = AccountManager.get(context)
        manager.getAccountsByType(context.packageName).forEach { manager.removeAccountExplicitly(it) }
        manager.addAccountExplicitly(Account(email, context.packageName), null, null)
    }

    @Test
    fun bookingTakesThePlaceAndASecondMemberOnTheFullClassWaitsForIt() = runBlocking {
        val event = BackendStub.state.classEvent(spinning)!!
        // Of the class's two places, one is already taken.
        event.participants.add("u5e40000-0002-4000-a000-000000000002")

        signIn("maria.silva@example.org")
        val booked = service.book(spinning, 20250101, "", "", false)
        assertTrue("expected ApiSuccess, got $booked", booked is ApiSuccess)
        assertEquals(Pair("Booked", null), (booked as ApiSuccess).data)
        assertTrue(maria in event.participants)
        assertEquals(0, event.availablePlaces)

        signIn("p.costa@example.org")
        val full = service.book(spinning, 20250101, "", "", false)
        assertTrue("expected ApiSuccess, got $full", full is ApiSuccess)
        // The full class puts the second member on its waiting list.
        assertEquals(Pair("UserAddedToWaitingList", null), (full as ApiSuccess).data)
        assertFalse(pedro in event.participants)
        assertTrue(pedro in event.waitingList)

        // Maria's cancellation frees her place, which goes to the first member waiting.
        signIn("maria.silva@example.org")
        val cancelled = service.unBook(spinning, 20250101, false)
        assertTrue("expected ApiSuccess, got $cancelled", cancelled is ApiSuccess)
        assertFalse(maria in event.participants)
        assertTrue(pedro in event.participants)
    }

    private val riverside = "f0a1c3e2-0001-4b7e-9d1a-000000000001"

    private fun repository() = CalendarEventRepository(
        CalendarEventStorage(context).also { it.clear() },
        CalendarEventService(context, BaseApiClient.ClientConfig("1.0", 1, false))
    )

    /** The class as the repository reads it from the class details, signed in as Maria. */
    private fun fetchSpinning(repository: CalendarEventRepository): CalendarEvent = runBlocking {
        AccountStore(context).saveAccount("maria.silva@example.org", maria, "tok-maria-0001")
        // The core modules' address, as Application.onCreate sets it.
        ApiConfiguration.address = BackendStub.address("core")
        val event = BackendStub.state.classEvent(spinning)!!
        val fetched = repository.fetchCalendarEvent(riverside, spinning, event.partitionDate, forceFetch = true)
        assertTrue("expected the class, got $fetched", fetched is DataResult.Success)
        (fetched as DataResult.Success).value
    }

    /** The final (not loading) value of [live], running the main looper until it comes. */
    private fun <T> await(live: LiveData<Resource<T>>): Resource<T> {
        var last: Resource<T>? = null
        val observer = Observer<Resource<T>> { last = it }
        live.observeForever(observer)
        val deadline = System.currentTimeMillis() + 10_000
        while ((last == null || last!!.status == Status.LOADING) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        live.removeObserver(observer)
        return last!!
    }

    @Test
    fun bookingThroughTheRepositoryTakesThePlaceAndStoresTheBooking() {
        val repository = repository()
        val event = fetchSpinning(repository)
        assertEquals(CalendarEvent.UserStatus.NotParticipant, event.userStatus)
        assertEquals(2, event.spotsLeft)

        val result = await(repository.book(event, false, null, false))

        assertEquals(Status.SUCCESS, result.status)
        assertTrue("got ${result.data}", result.data is EventResult.BookedNoCheckInResult)
        assertEquals(CalendarEvent.UserStatus.Participant, result.data!!.event.userStatus)
        assertEquals(listOf(maria), BackendStub.state.classEvent(spinning)!!.participants)
        val stored = CalendarEventStorage(context).getCalendarEvent(event.id)!!
        assertEquals(CalendarEvent.UserStatus.Participant, stored.userStatus)
        assertEquals(1, stored.spotsLeft)
    }

    @Test
    fun bookingAFullClassThroughTheRepositoryPutsTheMemberOnTheWaitingList() {
        val repository = repository()
        val event = fetchSpinning(repository)
        // The other two members take the class's two places.
        BackendStub.state.classEvent(spinning)!!.participants.addAll(listOf(pedro, "u5e40000-0002-4000-a000-000000000002"))

        val result = await(repository.book(event, false, null, false))

        assertTrue("got ${result.data}", result.data is EventResult.WaitingListResult)
        assertFalse(maria in BackendStub.state.classEvent(spinning)!!.participants)
        assertTrue(maria in BackendStub.state.classEvent(spinning)!!.waitingList)
    }
}
