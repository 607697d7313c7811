// Stand-in for the app's REST backend, the part the home's My Movement tab reads: the user's
// training plan at a facility (the training program made theirs, else the seed's), the workout session under way (and adding an exercise to it, or
// starting a free one), the exercises to add, the tasks the staff set, and the user's running and
// ended challenges (from the challenges' participants). Seeded from mymovement-seed.json; dates are
// given relative to the time of the answer.
package backend

import com.squareup.moshi.Moshi
import java.time.Duration
import java.time.Instant
import java.util.WeakHashMap
import okhttp3.mockwebserver.MockResponse

class MyMovementRoutes(private val state: () -> BackendState) {

    /** The My Movement data of one stand-in state (a reset starts over from the seed). */
    class MyMovement(root: Map<String, Any?>) {
        /** user id to facility id to the user's plan there (its program's id and the weeks left) */
        val trainingPlans: Map<String, Map<String, Map<String, Any?>>> = cast(root["trainingPlans"])
        /** user id to the session under way (with its facilityId and how long ago it started) */
        val currentWorkouts: MutableMap<String, MutableMap<String, Any?>> =
            cast<Map<String, Map<String, Any?>>>(root["currentWorkouts"]).mapValues { it.value.toMutableMap() }.toMutableMap()
        val exercises: Map<String, List<Map<String, Any?>>> = cast(root["exercises"])
        val tasks: Map<String, List<Map<String, Any?>>> = cast(root["tasks"])
    }

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "GET /v2/enduser/training/TrainingPlan" to ::trainingPlan,
        "GET /v2/enduser/training/CurrentWorkoutSession" to ::currentWorkoutSession,
        "GET /v2/enduser/training/Exercises" to ::exercises,
        "POST /v2/enduser/training/AddExercise" to ::addExercise,
        "GET /v2/enduser/task/MyTasks" to ::myTasks,
        "GET /v2/enduser/challenge/MyChallenges" to { challenges(it, ended = false) },
        "GET /v2/enduser/challenge/Closed" to { challenges(it, ended = true) }
    )

    private fun data() = of(state())

    private fun member(call: BackendDispatcher.Call, facilityId: String?): User {
        val user = call.user()
        state().requireMember(user, state().facility(facilityId) ?: throw BackendError(404, "facilityId", "Facility not found"))
        return user
    }

    /**
     * The program the user follows at the facility with its workouts: the one they made their own
     * there (starting now, it ends its weeks from now), else the seed's (ending weeksLeft weeks from now).
     */
    @Suppress("UNCHECKED_CAST")
    private fun trainingPlan(call: BackendDispatcher.Call): MockResponse {
        val facilityId = call.query("facilityId")
        val user = member(call, facilityId)
        val training = TrainingRoutes.of(state())
        val seeded = data().trainingPlans[user.id]?.get(facilityId).orEmpty()
        val program = listOf(training.assigned[user.id], seeded["id"]).firstNotNullOfOrNull { id -> training.programs.firstOrNull { it["id"] == id && it["facilityId"] == facilityId } }
            ?: throw BackendError(404, "facilityId", "No training plan")
        val weeks = ((if (program["id"] != training.assigned[user.id]) seeded["weeksLeft"] else program["weeks"]) as Number).toLong()
        val sessions = cast<Map<String, Any?>>(program["detail"])["workoutSessions"] as List<Map<String, Any?>>
        return ok(mapOf(
            "id" to program["id"], "name" to program["title"], "pictureUrl" to program["pictureUrl"], "workoutsPerBlock" to program["workoutsPerBlock"],
            "workouts" to sessions.map { mapOf("id" to it["id"], "name" to it["name"], "countExe" to (it["exercises"] as List<*>).size, "moves" to it["moves"], "duration" to it["seconds"]) },
            "endDate" to Instant.now().plus(Duration.ofDays(weeks * 7 - 1)).toString()
        ))
    }

    private fun sessionJson(session: Map<String, Any?>?) = mapOf(
        "hasCurrentWorkout" to (session != null),
        "workoutSession" to session?.let {
            it - "facilityId" - "minutesAgo" + ("date" to Instant.now().minus(Duration.ofMinutes((it["minutesAgo"] as Number).toLong())).toString())
        }
    )

    /** The user's session under way at the facility, if any. */
    private fun currentWorkoutSession(call: BackendDispatcher.Call): MockResponse {
        val facilityId = call.query("facilityId")
        val user = member(call, facilityId)
        return ok(sessionJson(data().currentWorkouts[user.id]?.takeIf { it["facilityId"] == facilityId }))
    }

    private fun exercises(call: BackendDispatcher.Call): MockResponse {
        val facilityId = call.query("facilityId")
        member(call, facilityId)
        return ok(data().exercises[facilityId].orEmpty())
    }

    /**
     * Adds the named exercise (one of the facility's) as done by the user, to the session under way,
     * or to a new free workout when freeWorkout is "true" or there is none; the session as it is then.
     */
    private fun addExercise(call: BackendDispatcher.Call): MockResponse {
        val facilityId = call.body["facilityId"] as String?
        val user = member(call, facilityId)
        val exercise = data().exercises[facilityId].orEmpty().firstOrNull { it["name"] == call.body["name"] }
            ?: throw BackendError(404, "name", "No such exercise")
        val current = data().currentWorkouts[user.id]?.takeIf { it["facilityId"] == facilityId && call.body["freeWorkout"] != "true" }
        val session = current ?: mutableMapOf<String, Any?>(
            "facilityId" to facilityId, "id" to "free-${System.nanoTime()}", "name" to "Free workout",
            "subtitle" to null, "pictureUrl" to null, "minutesAgo" to 0, "exercises" to emptyList<Any>()
        ).also { data().currentWorkouts[user.id] = it }
        session["exercises"] = cast<List<Any?>>(session["exercises"]) + (exercise + ("status" to "Added"))
        return ok(sessionJson(session))
    }

    /** The tasks the staff set for the user at the facility, each inDays days from now. */
    private fun myTasks(call: BackendDispatcher.Call): MockResponse {
        val facilityId = call.query("facilityId")
        val user = member(call, facilityId)
        val tasks = data().tasks[user.id].orEmpty().filter { it["facilityId"] == facilityId }.map {
            val start = Instant.now().plus(Duration.ofDays((it["inDays"] as Number).toLong()))
            it - "inDays" - "minutes" + mapOf("startDate" to start.toString(), "endDate" to start.plus(Duration.ofMinutes((it["minutes"] as Number).toLong())).toString())
        }
        return ok(mapOf("data" to tasks, "token" to null, "errors" to null))
    }

    /** The challenges the user takes part in, running or ended, with the user's place in each. */
    private fun challenges(call: BackendDispatcher.Call, ended: Boolean): MockResponse {
        val user = call.user()
        val facilityId = call.query("facilityId")
        val mine = ChallengeRoutes.of(state()).challenges.filter {
            it.ended == ended && (facilityId == null || it.facilityId == facilityId) && it.participants.any { p -> p.userId == user.id }
        }
        return ok(mine.map { challenge ->
            val place = challenge.participants.sortedByDescending { it.moves }.indexOfFirst { it.userId == user.id } + 1
            mapOf(
                "id" to challenge.id, "userId" to user.id, "name" to challenge.data["name"], "pictureUrl" to challenge.data["imageUrl"],
                "endDate" to challenge.data["endDate"], "participantsType" to challenge.data["participantsType"],
                "myPosition" to mapOf("position" to place, "trend" to 0), "position" to place
            )
        })
    }

    private fun ok(body: Any?) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json")
        .setBody(json.toJson(body))

    companion object {
        private val states = WeakHashMap<BackendState, MyMovement>()

        /** The My Movement data of [state], read from the seed the first time it is asked for. */
        @Synchronized
        fun of(state: BackendState): MyMovement = states.getOrPut(state) {
            val text = BackendState::class.java.getResource("/mymovement-seed.json")!!.readText()
            @Suppress("UNCHECKED_CAST")
            MyMovement(Moshi.Builder().build().adapter(Any::class.java).fromJson(text) as Map<String, Any?>)
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> cast(value: Any?): T = (value ?: emptyMap<String, Any?>()) as T
    }
}
