// Stand-in for the app's REST backend, the parts the results screens read: the categories the
// personal records are listed under, each user's personal records, and the totals of each user's
// results (seeded in BackendState, plus the results logged by hand), and the logbook of those results.
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale

class ResultsRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "GET /v2/enduser/challenge/Summaries" to ::recordCategories,
        "GET /v2/enduser/challenge/All" to ::personalRecords,
        "GET /v2/enduser/user/CoachingSummary" to ::coachingSummary,
        "GET /v2/enduser/activity/Logbook" to ::logbook,
        "GET /v2/enduser/activity/ExerciseResult" to ::exerciseResult,
        "POST /v2/enduser/activity/DeleteTrackedActivity" to ::deleteResult,
        "GET /v2/enduser/class/IsRated" to ::isRated,
        "GET /v2/enduser/movergy/Latest" to { ok(movergy(it.user(), LocalDate.now())) },
        "GET /v2/enduser/movergy/LatestDays" to { call -> ok(mapOf("days" to days(LocalDate.now().minusDays(6), LocalDate.now()) { movesOn(call.user(), it) })) },
        "GET /v2/enduser/movergy/Trend" to { call -> ok(mapOf("movergyTrend" to days(call) { movergy(call.user(), it) })) },
        "GET /v2/enduser/movergy/Days" to { call -> ok(mapOf("days" to days(call) { movesOn(call.user(), it) })) }
    )

    /** The moves of the caller's results (seeded and logged by hand) done on [day] (local). */
    private fun movesOn(user: User, day: LocalDate): Int {
        val results = state().exerciseResults[user.id].orEmpty().map { it["date"] to it["moves"] } +
            state().performedActivities[user.id].orEmpty().map { it["performedOn"] to it["moves"] }
        return results.filter { (date, _) -> LocalDate.ofInstant(Instant.parse(date as String), ZoneId.systemDefault()) == day }
            .sumOf { (_, moves) -> (moves as Number?)?.toInt() ?: 0 }
    }

    /** The Movergy reached by [day]: the moves of the seven days ending on it. */
    private fun movergy(user: User, day: LocalDate) = (0L..6L).sumOf { movesOn(user, day.minusDays(it)) }

    /** [value] of each local day from [from] to [to] ({date, value}). */
    private fun days(from: LocalDate, to: LocalDate, value: (LocalDate) -> Int) =
        generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }
            .map { mapOf("date" to it.atStartOfDay(ZoneId.systemDefault()).toInstant().toString(), "value" to value(it)) }.toList()

    /** The days between the "from" and "to" local times. */
    private fun days(call: BackendDispatcher.Call, value: (LocalDate) -> Int): List<Map<String, Any?>> {
        fun bound(name: String) = call.query(name)?.let { LocalDate.parse(it.substringBefore('T')) } ?: throw BackendError(400, name, "A $name date is required")
        return days(bound("from"), bound("to"), value)
    }

    /** Whether the caller rated the class ("calendarEventId") on "partitionDate". */
    private fun isRated(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val event = state().classEvent(call.query("calendarEventId")) ?: throw BackendError(404, "calendarEventId", "Class not found")
        return ok(event.partitionDate == call.query("partitionDate")?.toIntOrNull() && user.id in event.ratings)
    }

    /**
     * One of the caller's results ("id"), seeded or logged by hand: its name, type (as kept; "Sport"
     * when none), start, duration, its properties (duration in seconds, moves, calories, distance in
     * meters when it has one) and the class it was, if any; 404 for another's.
     */
    @Suppress("UNCHECKED_CAST")
    private fun exerciseResult(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val result = state().exerciseResults[user.id].orEmpty().firstOrNull { it["id"] == call.query("id") }
            ?: state().performedActivities[user.id].orEmpty().firstOrNull { it["id"] == call.query("id") }?.let { logged ->
                val properties = (logged["properties"] as List<Map<String, Any?>>?).orEmpty()
                fun valueOf(type: String) = properties.firstOrNull { it["physicalProperty"] == type }?.get("value")
                logged + mapOf("name" to logged["title"], "date" to logged["performedOn"], "duration" to valueOf("Duration"),
                    "distance" to valueOf("HDistance"))
            }
            ?: throw BackendError(404, "id", "Result not found")
        fun property(name: String, type: String, unit: String, value: Any?) =
            mapOf("name" to name, "unitOfMeasure" to unit, "value" to value, "measureType" to type, "baseUnitOfMeasure" to unit)
        val distance = (result["distance"] as Number?)?.toDouble() ?: 0.0
        return ok(
            mapOf(
                "trackingId" to result["id"], "name" to result["name"], "title" to result["name"],
                "activityType" to (result["activityType"] ?: "Sport"), "startDateLocal" to result["date"], "duration" to result["duration"],
                "details" to (result["calendarEventId"]?.let { mapOf("mwc_calendareventid" to it) } ?: emptyMap<String, Any?>()),
                "physicalProperties" to listOfNotNull(
                    property("Duration", "Duration", "Sec", result["duration"]),
                    property("Moves", "Move", "Move", result["moves"]),
                    property("Calories", "Calories", "Kcal", result["calories"]),
                    if (distance > 0) property("Distance", "HDistance", "Meter", distance) else null
                )
            )
        )
    }

    /** Removes the caller's result ("performedPhysicalActivityId"), seeded or logged by hand: true; 404 when they hold none such. */
    private fun deleteResult(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val id = call.body["performedPhysicalActivityId"]
        val removed = state().exerciseResults[user.id]?.removeAll { it["id"] == id } == true or
            (state().performedActivities[user.id]?.removeAll { it["id"] == id } == true)
        if (!removed) throw BackendError(404, "performedPhysicalActivityId", "Result not found")
        return ok(true)
    }

    /**
     * The caller's logbook from "from" to "to" (local times, yyyy-MM-ddTHH:mm:ss), oldest first: their
     * seeded results (as workouts) and those they logged by hand (as exercises), each with its
     * duration, moves and calories, its partition date the local day (yyyyMMdd).
     */
    @Suppress("UNCHECKED_CAST")
    private fun logbook(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val local = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        fun bound(name: String) = call.query(name)?.let { local.parse(it) } ?: throw BackendError(400, name, "A $name date is required")
        val from = bound("from")
        val to = bound("to")
        fun number(value: Any?) = (value as Number?)?.toDouble() ?: 0.0
        fun item(id: Any?, type: String, date: Any?, name: Any?, seconds: Double, meters: Double, moves: Double, calories: Double): Map<String, Any?> {
            val performedOn = Date.from(Instant.parse(date as String))
            return mapOf(
                "id" to id, "type" to type, "durationSeconds" to seconds.toInt(), "distanceMeters" to meters,
                "partitionDate" to SimpleDateFormat("yyyyMMdd", Locale.US).format(performedOn).toLong(),
                "performedOn" to date, "name" to name,
                "properties" to listOf(
                    mapOf("physicalProperty" to "Duration", "unitOfMeasure" to "Sec", "value" to seconds),
                    mapOf("physicalProperty" to "Move", "unitOfMeasure" to "Move", "value" to moves),
                    mapOf("physicalProperty" to "Calories", "unitOfMeasure" to "Kcal", "value" to calories)
                )
            )
        }
        val results = state().exerciseResults[user.id].orEmpty().map {
            item(it["id"], "Workout", it["date"], it["name"], number(it["duration"]), number(it["distance"]), number(it["moves"]), number(it["calories"]))
        }
        val performed = state().performedActivities[user.id].orEmpty().map { result ->
            val seconds = (result["properties"] as List<Map<String, Any?>>?).orEmpty().firstOrNull { it["physicalProperty"] == "Duration" }?.get("value")
            item(result["id"], "Exercise", result["performedOn"], result["title"], number(seconds), 0.0, number(result["moves"]), number(result["calories"]))
        }
        val items = (results + performed).filter { Date.from(Instant.parse(it["performedOn"] as String)) in from..to }
        return ok(items.sortedBy { Instant.parse(it["performedOn"] as String) })
    }

    /**
     * The caller's totals over all their results (the seeded ones and those logged by hand):
     * calories, moves, and the meters run and cycled.
     */
    private fun coachingSummary(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val results = state().exerciseResults[user.id].orEmpty()
        val performed = state().performedActivities[user.id].orEmpty()
        fun sum(items: List<Map<String, Any?>>, field: String) = items.sumOf { (it[field] as Number?)?.toDouble() ?: 0.0 }
        fun distance(sport: String) = sum(results.filter { it["sport"] == sport }, "distance")
        return ok(
            mapOf(
                "calories" to property("Calories", sum(results, "calories") + sum(performed, "calories"), "Kcal"),
                "moves" to property("Move", sum(results, "moves") + sum(performed, "moves"), "Move"),
                "runningDistance" to property("HDistance", distance("Running"), "Meter"),
                "cyclingDistance" to property("HDistance", distance("Cycling"), "Meter")
            )
        )
    }

    private fun property(type: String, value: Double, unit: String) = mapOf("type" to type, "value" to value, "um" to unit)

    /** The categories ({id, name}) the personal records are listed under, in the seed's order. */
    private fun recordCategories(call: BackendDispatcher.Call): MockResponse {
        call.user()
        return ok(state().recordCategories)
    }

    /** The caller's personal records ({id, kind, categoryId, value, unit, date, description, pictureUrl}), newest first. */
    private fun personalRecords(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        return ok(state().personalRecords[user.id].orEmpty().sortedByDescending { it["date"] as String? })
    }

    private fun ok(body: Any?) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json")
        .setBody(json.toJson(body))

    companion object {
        /** The seed's record categories ("recordCategories"), records ("personalRecords") and results ("exerciseResults") by user id. */
        @Suppress("UNCHECKED_CAST")
        fun seed(state: BackendState, root: Map<String, Any?>) {
            state.recordCategories = (root["recordCategories"] as List<Map<String, Any?>>?).orEmpty()
            (root["personalRecords"] as Map<String, List<Map<String, Any?>>>?).orEmpty().forEach { (id, records) ->
                state.personalRecords[id] = records.toMutableList()
            }
            (root["exerciseResults"] as Map<String, List<Map<String, Any?>>>?).orEmpty().forEach { (id, results) ->
                state.exerciseResults[id] = results.toMutableList()
            }
        }
    }
}
