// Stand-in for the app's REST backend, the facility services (appointments with a staff member:
// personal training, massage ...): the services of a facility and their staff (seeded from
// services-seed.json), each day's slots with the staff free at them, and booking (a staff member's
// slot taken by one member is no longer free for the next caller) and unbooking.
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse
import java.util.WeakHashMap

/**
 * Serves the facility-service routes from per-state data: the first lookup of a BackendState reads
 * the seed into a ServicesState held in a WeakHashMap, so each state keeps its own bookings.
 * Availability, booking and the participants list all read that one bookings list, matched on
 * service, staff, day, hour and minutes. A booking is refused unless the staff member gives the
 * service, the hour and minutes are one of the service's slots and that staff member is still free
 * then. The Core routes find the caller by the token in the body, while the v2 routes use
 * call.user(). The v2 unbook passes no time, so it cancels every booking the caller has for that
 * service on that day.
 */
class ServiceRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    class Service(val id: String, val facilityId: String, val name: String, val staffIds: List<String>, val slots: List<Map<String, Any?>>)

    /** One member's appointment: a staff member's slot of a service on a day (yyyyMMdd). */
    data class Booking(val serviceId: String, val staffId: String, val partitionDate: Int, val hour: Int, val minutes: Int, val userId: String)

    class ServicesState(val services: List<Service>) {
        val bookings: MutableList<Booking> = mutableListOf()

        fun isFree(service: Service, staffId: String, day: Int, hour: Int, minutes: Int) =
            bookings.none { it.serviceId == service.id && it.staffId == staffId && it.partitionDate == day && it.hour == hour && it.minutes == minutes }
    }

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "POST /Core/Facility/{}/Services" to ::facilityServices,
        "POST /Core/Service/{}/Details" to { okCore(serviceJson(coreService(it))) },
        "POST /Core/Service/{}/Staffs" to { okCore(mapOf("staffs" to staffJson(coreService(it)))) },
        "POST /Core/Service/{}/Availability" to ::availability,
        "POST /Core/Service/{}/Book" to { call -> coreService(call).let { okCore(book(coreUser(call), it, call.body["staffId"], call.body["partitionDate"], call.body["hour"], call.body["minutes"])) } },
        "POST /Core/Service/{}/UnBook" to { call -> coreService(call).let { okCore(unbook(coreUser(call), it, call.body["partitionDate"], call.body["hour"], call.body["minutes"])) } },
        "POST /v2/enduser/Service/Book" to { call ->
            okCore(book(call.user(), service(call.body["serviceId"] as String?), call.body["staffId"], call.body["partitionDate"], call.body["startHour"], call.body["startMinutes"]))
        },
        "POST /v2/enduser/Service/Unbook" to { call -> okCore(unbook(call.user(), service(call.body["serviceId"] as String?), call.body["partitionDate"], null, null)) },
        "GET /v2/enduser/Service/GetParticipants" to ::participants
    )

    private fun services() = of(state())

    private fun service(id: String?) = services().services.firstOrNull { it.id.equals(id, true) } ?: throw BackendError(404, "serviceId", "Service not found")

    /** The core services name the caller by the session token in the body. */
    private fun coreUser(call: BackendDispatcher.Call) = state().userByToken(call.body["token"] as? String) ?: throw BackendError(403, "token", "Missing or unknown token")

    private fun coreService(call: BackendDispatcher.Call) = service(call.pathParams[0]).also { coreUser(call) }

    private fun serviceJson(s: Service) = mapOf("id" to s.id, "name" to s.name)

    private fun staffJson(s: Service) = s.staffIds.mapNotNull { id -> state().facility(s.facilityId)?.staff?.firstOrNull { it.id == id } }
        .map { mapOf("id" to it.id, "facilityId" to s.facilityId, "name" to "${it.firstName} ${it.lastName}") }

    private fun facilityServices(call: BackendDispatcher.Call): MockResponse {
        val user = coreUser(call)
        val facility = state().facility(call.pathParams[0]) ?: throw BackendError(404, "facilityId", "Facility not found")
        state().requireMember(user, facility)
        return okCore(mapOf("services" to services().services.filter { it.facilityId == facility.id }.map(::serviceJson)))
    }

    /** Each slot of the body's day with the staff members (of those asked, else all) still free at it. */
    private fun availability(call: BackendDispatcher.Call): MockResponse {
        val service = coreService(call)
        val day = (call.body["partitionDate"] as Number?)?.toInt() ?: throw BackendError(400, "partitionDate", "A day is required")
        val asked = (call.body["staffIds"] as List<*>?).orEmpty().map { it.toString() }
        val staff = service.staffIds.filter { asked.isEmpty() || it in asked }
        return okCore(mapOf("staffs" to service.slots.map { slot ->
            val hour = (slot["hour"] as Number).toInt()
            val minutes = (slot["minutes"] as Number).toInt()
            val free = staff.filter { services().isFree(service, it, day, hour, minutes) }
            mapOf("hour" to hour, "minutes" to minutes, "duration" to slot["duration"], "available" to free.isNotEmpty(), "staffIds" to free)
        }))
    }

    /** Takes the staff member's slot for [user]: 400 for a slot the service hasn't or one already taken. */
    private fun book(user: User, service: Service, staffId: Any?, day: Any?, hour: Any?, minutes: Any?): Any {
        val booking = Booking(service.id, staffId as String? ?: "", (day as Number?)?.toInt() ?: 0, (hour as Number?)?.toInt() ?: -1, (minutes as Number?)?.toInt() ?: 0, user.id)
        if (booking.staffId !in service.staffIds) throw BackendError(400, "staffId", "This staff member does not give the service")
        if (service.slots.none { (it["hour"] as Number).toInt() == booking.hour && (it["minutes"] as Number).toInt() == booking.minutes }) throw BackendError(400, "hour", "No such slot")
        if (!services().isFree(service, booking.staffId, booking.partitionDate, booking.hour, booking.minutes)) throw BackendError(400, "hour", "This slot is taken")
        services().bookings += booking
        return mapOf("result" to "Booked", "serviceId" to service.id, "staffId" to booking.staffId, "partitionDate" to booking.partitionDate)
    }

    /** Frees the caller's appointment of the service on the day (at the time, when given). */
    private fun unbook(user: User, service: Service, day: Any?, hour: Any?, minutes: Any?): Any {
        val mine = services().bookings.filter {
            it.userId == user.id && it.serviceId == service.id && it.partitionDate == (day as Number?)?.toInt() &&
                (hour == null || it.hour == (hour as Number).toInt()) && (minutes == null || it.minutes == (minutes as Number).toInt())
        }
        if (mine.isEmpty()) throw BackendError(404, "serviceId", "No appointment to cancel")
        services().bookings -= mine.toSet()
        return mapOf("result" to "UnBooked")
    }

    /** The members booked with the staff member at the slot (Date yyyy-MM-dd, StartHour, StartMinute). */
    private fun participants(call: BackendDispatcher.Call): MockResponse {
        call.user()
        val service = service(call.query("ServiceCatalogId"))
        val day = call.query("Date")?.replace("-", "")?.toIntOrNull()
        val booked = services().bookings.filter {
            it.serviceId == service.id && it.staffId == call.query("StaffId") && it.partitionDate == day &&
                it.hour == call.query("StartHour")?.toIntOrNull() && it.minutes == call.query("StartMinute")?.toIntOrNull()
        }
        return ok(mapOf("participants" to booked.mapNotNull { state().userById(it.userId) }.map { mapOf("userId" to it.id, "firstName" to it.firstName, "lastName" to it.lastName) }))
    }

    private fun okCore(data: Any?) = ok(mapOf("data" to data, "token" to null, "errors" to null))

    private fun ok(body: Any?) = MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(json.toJson(body))

    companion object {
        const val SEED_RESOURCE = "/services-seed.json"
        private val STATES = WeakHashMap<BackendState, ServicesState>()

        /** The services data of [state]. */
        fun of(state: BackendState): ServicesState = synchronized(STATES) { STATES.getOrPut(state) { fromSeed() } }

        @Suppress("UNCHECKED_CAST")
        private fun fromSeed(): ServicesState {
            val text = ServiceRoutes::class.java.getResourceAsStream(SEED_RESOURCE)?.bufferedReader()?.use { it.readText() }
                ?: throw IllegalStateException("$SEED_RESOURCE is not on the class path")
            val root = Moshi.Builder().build().adapter(Any::class.java).fromJson(text) as Map<String, Any?>
            return ServicesState((root["services"] as List<Map<String, Any?>>).map {
                Service(it["id"] as String, it["facilityId"] as String, it["name"] as String, (it["staffIds"] as List<String>), it["slots"] as List<Map<String, Any?>>)
            })
        }
    }
}
