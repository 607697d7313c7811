// Stand-in for the app's REST backend, the class parts of the timetable screens: the room layout
// of a class with its spots (seeded per room from classes-seed.json), the spot each member booked,
// the class types' descriptions, booking (a full class puts the member on its waiting list, a spot
// another member holds can't be booked) and the participants with their spots.
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse
import java.util.WeakHashMap

class ClassesRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    /** The room layouts by room name, the class types, and the spot each member holds in a class (class id to user id to spot id). */
    class ClassesState(val roomLayouts: Map<String, Map<String, Any?>>, val activityTypes: List<Map<String, Any?>>) {
        val spots: MutableMap<String, MutableMap<String, String>> = mutableMapOf()

        /** The spots of [event] held by members still booked, by spot id. */
        fun takenSpots(event: ClassEvent): Map<String, String> =
            spots[event.id].orEmpty().filterKeys { it in event.participants }.entries.associate { (user, spot) -> spot to user }
    }

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "POST /Core/CalendarEvent/{}/Details" to ::details,
        "POST /Training/PhysicalActivity/{}/Details" to ::activityDetails,
        "POST /v2/enduser/class/Book" to ::book,
        "GET /v2/enduser/class/Participants" to ::participants,
        "GET /meeting/{}" to ::meeting
    )

    private fun classes() = of(state())

    private fun event(id: String?) = state().classEvent(id) ?: throw BackendError(404, "calendarEventId", "Class not found")

    /** The class's room layout, each spot marked available while no booked member holds it; no layout for a room without one. */
    @Suppress("UNCHECKED_CAST")
    private fun details(call: BackendDispatcher.Call): MockResponse {
        state().userByToken(call.body["token"] as? String) ?: throw BackendError(403, "token", "Missing or unknown token")
        val event = event(call.pathParams[0])
        val layout = classes().roomLayouts[event.room]?.let { room ->
            val taken = classes().takenSpots(event)
            room + ("items" to (room["items"] as List<Map<String, Any?>>).map { it + ("available" to (it["type"] == "station" && it["id"] !in taken)) })
        }
        return okBase(mapOf("layout" to layout))
    }

    private fun activityDetails(call: BackendDispatcher.Call): MockResponse {
        val type = classes().activityTypes.firstOrNull { (it["physicalActivityId"] as String).equals(call.pathParams[0], true) }
            ?: throw BackendError(404, "physicalActivityId", "Class type not found")
        return okBase(type)
    }

    /** Books the caller, on the spot the body names when it is free, or puts them on the waiting list of a full class. */
    private fun book(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val event = event((call.body["calendarEventId"] ?: call.body["eventId"]) as String?)
        val spot = (call.body["station"] as? String)?.takeIf { it.isNotBlank() }
        if (spot != null) {
            val room = classes().roomLayouts[event.room]
            @Suppress("UNCHECKED_CAST")
            val spots = (room?.get("items") as List<Map<String, Any?>>?).orEmpty().filter { it["type"] == "station" }.map { it["id"] }
            if (spot !in spots) throw BackendError(400, "station", "No such spot in this room")
            if (classes().takenSpots(event)[spot].let { it != null && it != user.id }) throw BackendError(400, "station", "This spot is taken")
        }
        val booked = state().bookOrWait(user, event.id)
        if (booked && spot != null) classes().spots.getOrPut(event.id) { mutableMapOf() }[user.id] = spot
        return ok(mapOf("result" to if (booked) "Booked" else "UserAddedToWaitingList"))
    }

    /** The class's participants: names, the spot each holds, and which one is the caller. */
    private fun participants(call: BackendDispatcher.Call): MockResponse {
        val caller = call.user()
        val event = event((call.query("calendarEventId") ?: call.query("classId") ?: call.query("eventId") ?: call.query("id")))
        val spots = classes().spots[event.id].orEmpty()
        return ok(event.participants.mapNotNull { id -> state().users.firstOrNull { it.id == id } }.map {
            mapOf("userId" to it.id, "firstName" to it.firstName, "lastName" to it.lastName, "nickName" to (it.nickName ?: it.firstName),
                "station" to spots[it.id], "isMe" to (it.id == caller.id))
        })
    }

    /** The meeting of an online class (meet service). */
    private fun meeting(call: BackendDispatcher.Call): MockResponse {
        call.user()
        state().facilities.flatMap { it.classes }.firstOrNull { it.meetingId == call.pathParams[0] }
            ?: throw BackendError(404, "meetingId", "Meeting not found")
        return okBase(mapOf("id" to call.pathParams[0]))
    }

    private fun okBase(data: Any?) = ok(mapOf("data" to data, "token" to null, "errors" to null))

    private fun ok(body: Any?) = MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(json.toJson(body))

    companion object {
        const val SEED_RESOURCE = "/classes-seed.json"
        private val STATES = WeakHashMap<BackendState, ClassesState>()

        /** The class data of [state]. */
        fun of(state: BackendState): ClassesState = synchronized(STATES) { STATES.getOrPut(state) { fromSeed() } }

        @Suppress("UNCHECKED_CAST")
        private fun fromSeed(): ClassesState {
            val text = ClassesRoutes::class.java.getResourceAsStream(SEED_RESOURCE)?.bufferedReader()?.use { it.readText() }
                ?: throw IllegalStateException("$SEED_RESOURCE is not on the class path")
            val root = Moshi.Builder().build().adapter(Any::class.java).fromJson(text) as Map<String, Any?>
            return ClassesState(root["roomLayouts"] as Map<String, Map<String, Any?>>, root["activityTypes"] as List<Map<String, Any?>>)
        }
    }
}
