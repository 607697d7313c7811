// Stand-in for the app's REST backend, training-program part: the choices the program wizard
// offers at a facility, the facility's programs suggested for the answers given (filtered by
// level, paged), one program with its workout sessions, making one the member's own, one workout
// session (its seconds, MOVEs and exercises, each with its picture and video). Seeded from the seed's "training" section; the program searches received are kept for
// the tests.
package backend

import com.squareup.moshi.Moshi
import java.util.WeakHashMap
import okhttp3.mockwebserver.MockResponse

class TrainingRoutes(private val state: () -> BackendState) {

    /** The training data of one stand-in state (a reset starts over from the seed). */
    class Training(root: Map<String, Any?>) {
        val wizardOptions: Map<String, Any?> = map(root["wizardOptions"])
        val programs: MutableList<Map<String, Any?>> = list<Map<String, Any?>>(root["programs"]).toMutableList()

        /** The program each member made their own, by user id. */
        val assigned: MutableMap<String, String> = mutableMapOf()

        /** The bodies of the program searches received, oldest first. */
        val searches: MutableList<Map<String, Any?>> = mutableListOf()
    }

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "GET /v2/enduser/trainingprogram/WizardOptions" to ::wizardOptions,
        "POST /v2/enduser/trainingprogram/Workouts" to ::programs,
        "GET /v2/enduser/trainingprogram/Detail" to ::detail,
        "POST /v2/enduser/trainingprogram/Assign" to ::assign,
        "GET /v2/enduser/trainingprogram/WorkoutSession" to ::workoutSession
    )

    private fun training() = of(state())

    private fun memberFacility(call: BackendDispatcher.Call, facilityId: String?): Facility {
        val facility = state().facility(facilityId) ?: throw BackendError(404, "facilityId", "Facility not found")
        state().requireMember(call.user(), facility)
        return facility
    }

    private fun wizardOptions(call: BackendDispatcher.Call): MockResponse {
        memberFacility(call, call.query("facilityId"))
        return ok(training().wizardOptions)
    }

    /**
     * The facility's programs of the level asked (all levels when none), in the seed's order, a
     * page up to "to" (its 1-based last position): the app asks 1..10 for the first page, then
     * 10..20, 20..30, so past the first page "from" counts the programs already shown.
     */
    private fun programs(call: BackendDispatcher.Call): MockResponse {
        val body = call.body
        val facility = memberFacility(call, body["facilityId"] as String?)
        training().searches.add(body)
        val level = body["level"] as String?
        val from = ((body["from"] as Number?)?.toInt() ?: 1).coerceAtLeast(1)
        val to = (body["to"] as Number?)?.toInt() ?: (from + 9)
        val matching = training().programs.filter { it["facilityId"] == facility.id && (level == null || it["level"] == level) }
        val shown = if (from <= 1) 0 else from
        val page = matching.drop(shown).take((to - shown).coerceAtLeast(0))
        return ok(mapOf("workouts" to page.map { it - "facilityId" - "detail" }))
    }

    private fun program(call: BackendDispatcher.Call): Map<String, Any?> {
        val facility = memberFacility(call, call.query("facilityId"))
        return training().programs.firstOrNull { it["id"] == call.query("trainingProgramId") && it["facilityId"] == facility.id }
            ?: throw BackendError(404, "trainingProgramId", "Training program not found")
    }

    private fun detail(call: BackendDispatcher.Call): MockResponse {
        val program = program(call)
        return ok(mapOf("training" to (map(program["detail"]) + ("name" to program["title"]) + ("pictureUrl" to program["pictureUrl"]))))
    }

    /** The program becomes the caller's own; the answer names it. */
    private fun assign(call: BackendDispatcher.Call): MockResponse {
        val program = program(call)
        training().assigned[call.user().id] = program["id"] as String
        return ok(mapOf("name" to program["title"]))
    }

    private fun workoutSession(call: BackendDispatcher.Call): MockResponse {
        call.user()
        val id = call.query("workoutId")
        val session = training().programs.flatMap { list<Map<String, Any?>>(map(it["detail"])["workoutSessions"]) }
            .firstOrNull { it["id"] == id } ?: throw BackendError(404, "workoutId", "Workout not found")
        return ok(mapOf("workoutSession" to mapOf("id" to session["id"], "name" to session["name"], "duration" to session["seconds"],
            "moves" to session["moves"], "exercises" to session["exercises"])))
    }

    private fun ok(body: Any?) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json")
        .setBody(json.toJson(body))

    companion object {
        private val trainings = WeakHashMap<BackendState, Training>()

        /** The training data of [state], read from the seed the first time it is asked for. */
        @Synchronized
        fun of(state: BackendState): Training = trainings.getOrPut(state) {
            val text = BackendState::class.java.getResource(BackendState.SEED_RESOURCE)!!.readText()
            @Suppress("UNCHECKED_CAST")
            val root = Moshi.Builder().build().adapter(Any::class.java).fromJson(text) as Map<String, Any?>
            Training(map(root["training"]))
        }

        @Suppress("UNCHECKED_CAST")
        private fun map(value: Any?): Map<String, Any?> = value as Map<String, Any?>? ?: emptyMap()

        @Suppress("UNCHECKED_CAST")
        private fun <T> list(value: Any?): List<T> = value as List<T>? ?: emptyList()
    }
}
