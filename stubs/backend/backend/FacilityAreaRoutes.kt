// Stand-in for the app's REST backend, the part the club home's tiles read: the CMS equipment
// catalogue and each facility's live equipment (for the availability tile), its workouts of the
// day, featured trainings, suggested programs and challenges, the link that opens the companion
// app there, and the contact-me form (its countries, and the requests it sends, kept in order).
// Seeded from facility-area-seed.json (programs and challenges come from the training and
// challenge seeds); each companion-app link carries a new code, kept per user.
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.WeakHashMap

class FacilityAreaRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "POST /api/equipment/search" to ::searchEquipment,
        "POST /facility/Training/Facility/{}/Details" to ::facilityEquipment,
        "POST /Core/Facility/{}/SearchCalendarEvents" to ::workoutsOfTheDay,
        "POST /Training/Facility/{}/Trainings" to ::featuredTrainings,
        "GET /v2/enduser/trainingprogram/Suggested" to ::suggestedPrograms,
        "GET /v2/enduser/challenge/Facility" to ::facilityChallenges,
        "GET /v2/enduser/facility/GetTgAppAccessLinkByFacility" to ::companionAppLink,
        "GET /v2/enduser/Application/GetCountries" to { it.user(); ok(list(area().seed["countries"])) },
        "POST /v2/enduser/ShareContactsInfo/Save" to ::saveContactRequest
    )

    /** The club-home data of one BackendState (reset with it): the seed, the companion-app codes issued by user id, the contact requests sent. */
    class AreaState(
        val seed: Map<String, Any?>,
        val appCodes: MutableMap<String, MutableList<String>> = mutableMapOf(),
        val contactRequests: MutableList<Map<String, Any?>> = mutableListOf()
    )

    private fun area() = of(state())

    /** The catalogue's equipment categories carrying every tag asked for, up to `to` of them ({data: {equipments}}). */
    @Suppress("UNCHECKED_CAST")
    private fun searchEquipment(call: BackendDispatcher.Call): MockResponse {
        call.user()
        val tags = call.body["tags"] as List<String>? ?: emptyList()
        val to = (call.body["to"] as Number?)?.toInt()?.takeIf { it > 0 } ?: Int.MAX_VALUE
        val found = list(area().seed["equipmentCatalogue"]).filter { (it["tags"] as List<String>? ?: emptyList()).containsAll(tags) }
        return ok(mapOf("data" to mapOf("equipments" to found.take(to))))
    }

    /** The machines of a facility as they report now (connected: in use), for one of its members. */
    private fun facilityEquipment(call: BackendDispatcher.Call): MockResponse {
        val facility = memberFacility(coreUser(call), call.pathParams[0])
        return ok(mapOf("data" to mapOf("equipments" to list(map(area().seed["liveEquipment"])[facility.id]))))
    }

    /** The workouts of the day the facility publishes on the weekday of the body's partitionDate (yyyyMMdd). */
    @Suppress("UNCHECKED_CAST")
    private fun workoutsOfTheDay(call: BackendDispatcher.Call): MockResponse {
        val facility = memberFacility(coreUser(call), call.pathParams[0])
        if (call.body["eventType"] != "WorkoutOfTheDay") throw BackendError(400, "eventType", "Only workouts of the day are searched here")
        val day = LocalDate.parse((call.body["partitionDate"] as Number).toInt().toString(), DateTimeFormatter.BASIC_ISO_DATE)
        val workouts = list(map(area().seed["workoutsOfTheDay"])[facility.id])
            .filter { day.dayOfWeek.value in (it["weekdays"] as List<Number>).map { d -> d.toInt() } }
            .map { it - "weekdays" }
        return okBase(mapOf("workouts" to workouts))
    }

    /** The trainings the facility features, each with the start of its next class (none: no start). */
    private fun featuredTrainings(call: BackendDispatcher.Call): MockResponse {
        val facility = memberFacility(coreUser(call), call.pathParams[0])
        val now = LocalDateTime.now()
        val trainings = list(map(area().seed["featuredTrainings"])[facility.id]).map { training ->
            val next = facility.classes.filter { it.eventTypeId == training["id"] && it.start.isAfter(now) }.minOfOrNull { it.start }
            training + ("startDate" to next?.toString())
        }
        return okBase(trainings)
    }

    /** The facility's training programs, as the program search lists them. */
    private fun suggestedPrograms(call: BackendDispatcher.Call): MockResponse {
        val facility = memberFacility(call.user(), call.query("facilityId"))
        return ok(TrainingRoutes.of(state()).programs.filter { it["facilityId"] == facility.id }.map { it - "facilityId" - "detail" })
    }

    /** The facility's challenges that have not ended, with how many take part. */
    private fun facilityChallenges(call: BackendDispatcher.Call): MockResponse {
        val facility = memberFacility(call.user(), call.query("facilityId"))
        return ok(ChallengeRoutes.of(state()).challenges.filter { it.facilityId == facility.id && !it.ended }
            .map { it.data + mapOf("id" to it.id, "participantsCount" to it.participants.size) })
    }

    /** A link opening the companion app at the facility, with a new code for the caller ({url}; none when the facility has no app). */
    private fun companionAppLink(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val facility = memberFacility(user, call.query("facilityId"))
        val base = map(area().seed["companionApp"])[facility.id] as String? ?: return ok(mapOf("url" to null))
        val code = UUID.randomUUID().toString()
        area().appCodes.getOrPut(user.id) { mutableListOf() } += code
        return ok(mapOf("url" to "$base?facilityId=${facility.id}&code=$code"))
    }

    /** A member's request that the facility contact them: kept with the sender when it names an e-mail and a phone number. */
    private fun saveContactRequest(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        state().facility(call.body["facilityId"] as? String) ?: throw BackendError(404, "facilityId", "Facility not found")
        for (field in listOf("email", "phoneNumber")) {
            if ((call.body[field] as? String).isNullOrBlank()) throw BackendError(400, field, "$field is required")
        }
        area().contactRequests += call.body + ("userId" to user.id)
        return MockResponse().setResponseCode(200)
    }

    /** A Core or Training module call's user: the session token the body carries. */
    private fun coreUser(call: BackendDispatcher.Call): User =
        state().userByToken(call.body["token"] as? String) ?: throw BackendError(403, "token", "Missing or unknown token")

    private fun memberFacility(user: User, facilityId: String?): Facility {
        val facility = state().facility(facilityId) ?: throw BackendError(404, "facilityId", "Facility not found")
        state().requireMember(user, facility)
        return facility
    }

    private fun okBase(data: Any?) = ok(mapOf("data" to data, "token" to null, "errors" to null))

    private fun ok(body: Any?) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json")
        .setBody(json.toJson(body))

    companion object {
        const val SEED_RESOURCE = "/facility-area-seed.json"
        private val STATES = WeakHashMap<BackendState, AreaState>()

        /** The club-home data of [state] (seeded on first use). */
        @Suppress("UNCHECKED_CAST")
        fun of(state: BackendState): AreaState = synchronized(STATES) {
            STATES.getOrPut(state) {
                val text = FacilityAreaRoutes::class.java.getResourceAsStream(SEED_RESOURCE)?.bufferedReader()?.use { it.readText() }
                    ?: throw IllegalStateException("$SEED_RESOURCE is not on the class path")
                AreaState(Moshi.Builder().build().adapter(Any::class.java).fromJson(text) as Map<String, Any?>)
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun map(value: Any?): Map<String, Any?> = value as Map<String, Any?>? ?: emptyMap()

        @Suppress("UNCHECKED_CAST")
        private fun list(value: Any?): List<Map<String, Any?>> = value as List<Map<String, Any?>>? ?: emptyList()
    }
}
