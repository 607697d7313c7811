package services

import app.entities.ServiceEntity
import backend.BackendStub
import backend.ServiceRoutes
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import data.services.ServiceRepository
import data.services2.ServiceService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.await
import testsupport.signIn
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * Booking a facility service: the service screens that call ServiceRepository are in a
 * feature module that is not in this tree (the club's service tile ends at its install), so the
 * repository runs here as they would call it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceBookingTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
    }

    private fun repository() = ServiceRepository(ServiceService(app, SdkVersionConfig.instance))

    /** The 11:00 slot tomorrow, as the booking screen hands it on. */
    private val tomorrowAt11: Date = Date.from(LocalDate.now().plusDays(1).atTime(11, 0).atZone(ZoneId.systemDefault()).toInstant())
    private val tomorrow = LocalDate.now().plusDays(1).toString().replace("-", "").toInt()

    private fun slotsOf(staff: ServiceEntity) = staff.slots[tomorrow].orEmpty().associate { "%02d:%02d".format(it.hour, it.minutes) to it.available }

    /** The club's services and a trainer's staff are listed; booking the trainer's 11:00 slot takes it: it is no longer free, and another member's booking of it is refused. */
    @Test
    fun bookingASlotTakesItForTheNextMember() = runBlocking {
        val maria = signIn("maria.silva@example.org", "Secret123")
        val services = await(repository().getServicesByFilter(RIVERSIDE, arrayOf(MASSAGE, TRAINING), true))
        assertEquals(listOf("Sports massage", "Personal training"), services.data!!.map { it.name })
        val staff = await(repository().getServiceList(RIVERSIDE, TRAINING, true)).data!!
        assertTrue(staff.any { it.staffId == COACH })
        assertEquals(true, slotsOf(await(repository().getServiceAvailabilityNoCache(RIVERSIDE, TRAINING, tomorrowAt11, COACH, null)).data!!)["11:00"])

        val booked = repository().bookService(TRAINING, COACH, tomorrow, 11, 0, false, RIVERSIDE, "")

        assertEquals(Status.SUCCESS, booked.status)
        assertEquals(listOf(maria), ServiceRoutes.of(BackendStub.state).bookings.map { it.userId })
        val after = slotsOf(await(repository().getServiceAvailabilityNoCache(RIVERSIDE, TRAINING, tomorrowAt11, COACH, null)).data!!)
        assertEquals(mapOf("09:00" to true, "11:00" to false, "17:30" to true), after)
        signIn("p.costa@example.org", "Harbour77")
        assertEquals(Status.ERROR, repository().bookService(TRAINING, COACH, tomorrow, 11, 0, false, RIVERSIDE, "").status)
    }

    companion object {
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
        const val TRAINING = "5e7c0000-0001-4000-a000-000000000001"
        const val MASSAGE = "5e7c0000-0002-4000-a000-000000000002"
        const val COACH = "5a1f0000-0001-4000-8000-000000000001"
    }
}
