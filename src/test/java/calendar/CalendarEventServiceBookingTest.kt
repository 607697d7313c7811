package calendar

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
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
import org.robolectric.annotation.Config
import resource.ApiSuccess

/**
 * Booking a class through the app's CalendarEventService (its calendar client, the class Book and
 * Unbook calls) against the backend stand-in, as the signed-in device account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarEventServiceBookingTest {

    private val spinning = "e0c1a550-0001-4000-9000-000000000001"
    private val maria = "u5e40000-0001-4000-a000-000000000001"
    private val pedro = "u5e40000-0003-4000-a000-000000000003"
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var service: CalendarEventService

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        service = CalendarEventService(context, BaseApiClient.ClientConfig("1.0", 1, false))
    }

    private fun signIn(email: String) {
        val manager = AccountManager.get(context)
        manager.getAccountsByType(context.packageName).forEach { manager.removeAccountExplicitly(it) }
        manager.addAccountExplicitly(Account(email, context.packageName), null, null)
    }

    @Test
    fun bookingTakesThePlaceAndASecondMemberOnTheFullClassGetsTheError() = runBlocking {
        val event = BackendStub.state.classEvent(spinning)!!
        // Of the class's two places, one is already taken.
        event.participants.add("u5e40000-0002-4000-a000-000000000002")

        signIn("maria.silva@example.org")
        val booked = service.book(spinning, 20250101, "", "", false)
        assertTrue("expected ApiSuccess, got $booked", booked is ApiSuccess)
        assertEquals(Pair(spinning, null), (booked as ApiSuccess).data)
        assertTrue(maria in event.participants)
        assertEquals(0, event.availablePlaces)

        signIn("p.costa@example.org")
        val full = service.book(spinning, 20250101, "", "", false)
        assertTrue("expected ApiSuccess, got $full", full is ApiSuccess)
        assertEquals("_UNDEFINED_", (full as ApiSuccess).data.first)
        assertEquals("The class is full", full.data.second?.errorMessage)
        assertFalse(pedro in event.participants)

        // Maria's cancellation frees her place, which the second member then books.
        signIn("maria.silva@example.org")
        val cancelled = service.unBook(spinning, 20250101, false)
        assertTrue("expected ApiSuccess, got $cancelled", cancelled is ApiSuccess)
        assertFalse(maria in event.participants)
        signIn("p.costa@example.org")
        val second = service.book(spinning, 20250101, "", "", false)
        assertNull((second as ApiSuccess).data.second)
        assertTrue(pedro in event.participants)
    }
}
