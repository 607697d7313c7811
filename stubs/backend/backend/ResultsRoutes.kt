// Stand-in for the app's REST backend, the parts the results screens read: the categories the
// personal records are listed under, each user's personal records, and the totals of each user's
// results (seeded in BackendState, plus the results logged by hand), and the logbook of those results;
// the biometric measurements with each user's measures (seeded from results-seed.json, plus those a
// scale saved through DeviceRoutes), race leaderboards ranked from the race's results, and the speeds
// of outdoor results worked out from their GPS points.
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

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
        "GET /v2/enduser/biometrics/Measurements" to ::measurements,
        "GET /v2/enduser/biometrics/Last" to ::lastBiometrics,
        "GET /v2/enduser/activity/Leaderboard" to ::raceLeaderboard,
        "GET /v2/enduser/outdoor/Detail" to { call -> ok(mapOf("name" to outdoorResult(call)["name"], "values" to listOf(mapOf("key" to "AvgSpeed", "value" to averageSpeed(gpsPoints(call)))))) },
        "GET /v2/enduser/outdoor/GpsPoints" to { call -> ok(legSpeeds(gpsPoints(call)).map { mapOf("value" to it) }) },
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

    /** The caller's outdoor result "id"; 404 for another result. */
    private fun outdoorResult(call: BackendDispatcher.Call): Map<String, Any?> =
        state().exerciseResults[call.user().id].orEmpty().firstOrNull { it["id"] == call.query("id") && "points" in it }
            ?: throw BackendError(404, "id", "Outdoor result not found")

    /** The GPS points ({lat, lon, seconds from the start}) of the caller's outdoor result "id". */
    @Suppress("UNCHECKED_CAST")
    private fun gpsPoints(call: BackendDispatcher.Call): List<Map<String, Number>> = outdoorResult(call)["points"] as List<Map<String, Number>>

    /** The meters between two GPS points (great circle). */
    private fun meters(a: Map<String, Number>, b: Map<String, Number>): Double {
        val (lat1, lat2) = Math.toRadians(a.getValue("lat").toDouble()) to Math.toRadians(b.getValue("lat").toDouble())
        val dLon = Math.toRadians(b.getValue("lon").toDouble() - a.getValue("lon").toDouble())
        val h = Math.pow(Math.sin((lat2 - lat1) / 2), 2.0) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2.0)
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h))
    }

    /** km/h over [meters] in [seconds], to one decimal. */
    private fun kmh(meters: Double, seconds: Double) = if (seconds > 0) Math.round(meters / seconds * 36) / 10.0 else 0.0

    /** The speed (km/h) of each leg between consecutive points. */
    private fun legSpeeds(points: List<Map<String, Number>>) = points.zipWithNext { a, b ->
        kmh(meters(a, b), b.getValue("seconds").toDouble() - a.getValue("seconds").toDouble())
    }

    /** The speed (km/h) over the whole track. */
    private fun averageSpeed(points: List<Map<String, Number>>) =
        kmh(points.zipWithNext(::meters).sum(), points.lastOrNull()?.getValue("seconds")?.toDouble() ?: 0.0)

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
     * seeded results (as workouts, or GPS runs and rides when they have GPS points) and those they logged by hand (as exercises), each with its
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
            val type = if (it["points"] == null) "Workout" else if (it["sport"] == "Cycling") "GpsCycling" else "GpsRunning"
            item(it["id"], type, it["date"], it["name"], number(it["duration"]), number(it["distance"]), number(it["moves"]), number(it["calories"]))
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

    /**
     * The caller's personal records ({id, kind, categoryId, value, unit, date, description,
     * pictureUrl}, with the first and last name of the caller who holds them), newest first.
     */
    private fun personalRecords(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        return ok(state().personalRecords[user.id].orEmpty().sortedByDescending { it["date"] as String? }
            .map { it + mapOf("firstName" to user.firstName, "lastName" to user.lastName) })
    }

    /** The measure data of one BackendState (reset with it), seeded from results-seed.json. */
    class MeasureState(val categories: List<Map<String, Any?>>, val measures: Map<String, List<Map<String, Any?>>>, val races: Map<String, List<Map<String, Any?>>>)

    /** The biometric categories and the measurements (each with its biometrics) a member can take. */
    private fun measurements(call: BackendDispatcher.Call): MockResponse {
        call.user()
        return ok(mapOf("categories" to of(state()).categories, "measurements" to DeviceRoutes.of(state()).measurements))
    }

    /**
     * Each biometric the caller has a value of (of the "types" asked, all when none), with its
     * descriptor and ideal range, and its values newest first ("trends"): the seeded measures and
     * those saved since.
     */
    @Suppress("UNCHECKED_CAST")
    private fun lastBiometrics(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val types = call.url.queryParameterValues("types").filterNotNull().flatMap { it.split(",") }.filter { it.isNotBlank() }
        val saved = DeviceRoutes.of(state()).measures.filter { it.userId == user.id }
            .map { mapOf("date" to it.date, "measureDescriptorId" to it.measureDescriptorId, "values" to it.values) }
        val measures = (of(state()).measures[user.id].orEmpty() + saved).sortedByDescending { Instant.parse(it["date"] as String) }
        val biometrics = mutableListOf<Map<String, Any?>>()
        val trends = mutableListOf<Map<String, Any?>>()
        for (measurement in DeviceRoutes.of(state()).measurements) {
            for (item in measurement["biometrics"] as List<Map<String, Any?>>) {
                if (types.isNotEmpty() && item["type"] !in types) continue
                val id = item["biometricDescriptorId"]
                val unit = (item["descriptor"] as Map<String, Any?>?)?.get("unit") as String? ?: "_Undefined"
                val values = measures.filter { it["measureDescriptorId"] == measurement["id"] }.mapNotNull { measure ->
                    (measure["values"] as List<Map<String, Any?>>).firstOrNull { it["biometricDescriptorId"] == id }?.let {
                        val value = (it["value"] as Number).toDouble()
                        mapOf("measuredOn" to measure["date"], "value" to value, "displayValue" to "%.1f %s".format(Locale.US, value, UNIT_LABELS[unit] ?: "").trim())
                    }
                }
                if (values.isEmpty()) continue
                biometrics += mapOf(
                    "id" to id, "name" to item["name"], "pictureUrl" to item["smallPictureUrl"], "categoryType" to measurement["categoryType"],
                    "descriptor" to mapOf("unitOfMeasure" to unit, "unitOfMeasureString" to (UNIT_LABELS[unit] ?: "")),
                    "idealRange" to item["idealRange"]
                )
                trends += mapOf("descriptorId" to id, "values" to values)
            }
        }
        return ok(mapOf("biometrics" to biometrics, "trends" to trends))
    }

    /**
     * The race "id"'s leaderboard from place "from" to place "to" (1-based, both included): its
     * results ranked by time, fastest first, each with the runner and the time (h:mm:ss); 404 for
     * an unknown race.
     */
    private fun raceLeaderboard(call: BackendDispatcher.Call): MockResponse {
        call.user()
        val results = of(state()).races[call.query("id")] ?: throw BackendError(404, "id", "Race not found")
        val from = call.query("from")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val to = call.query("to")?.toIntOrNull() ?: results.size
        val ranked = results.sortedBy { (it["seconds"] as Number).toInt() }.mapIndexed { index, result ->
            val seconds = (result["seconds"] as Number).toInt()
            val user = state().userById(result["userId"] as String?)
            mapOf(
                "position" to index + 1, "userId" to result["userId"],
                "name" to (user?.let { "${it.firstName} ${it.lastName}" } ?: result["name"]),
                "value" to "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60), "unit" to ""
            )
        }
        return ok(mapOf("entries" to ranked.drop(from - 1).take((to - from + 1).coerceAtLeast(0))))
    }

    private fun ok(body: Any?) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json")
        .setBody(json.toJson(body))

    companion object {
        const val SEED_RESOURCE = "/results-seed.json"
        private val STATES = WeakHashMap<BackendState, MeasureState>()
        private val UNIT_LABELS = mapOf("Kg" to "kg", "Percent" to "%", "Kcal" to "kcal", "Cm" to "cm")

        /** The measure data of [state]. */
        @Suppress("UNCHECKED_CAST")
        fun of(state: BackendState): MeasureState = synchronized(STATES) {
            STATES.getOrPut(state) {
                val text = ResultsRoutes::class.java.getResourceAsStream(SEED_RESOURCE)?.bufferedReader()?.use { it.readText() }
                    ?: throw IllegalStateException("$SEED_RESOURCE is not on the class path")
                val root = Moshi.Builder().build().adapter(Any::class.java).fromJson(text) as Map<String, Any?>
                MeasureState(
                    root["biometricCategories"] as List<Map<String, Any?>>? ?: emptyList(),
                    root["measures"] as Map<String, List<Map<String, Any?>>>? ?: emptyMap(),
                    root["races"] as Map<String, List<Map<String, Any?>>>? ?: emptyMap()
                )
            }
        }

        /**
         * The seed's record categories ("recordCategories"), records ("personalRecords") and results ("exerciseResults") by user id,
         * and the outdoor results of results-seed.json ("outdoorResults", each with its GPS points), dated as the seed is.
         */
        @Suppress("UNCHECKED_CAST")
        fun seed(state: BackendState, root: Map<String, Any?>) {
            state.recordCategories = (root["recordCategories"] as List<Map<String, Any?>>?).orEmpty()
            (root["personalRecords"] as Map<String, List<Map<String, Any?>>>?).orEmpty().forEach { (id, records) ->
                state.personalRecords[id] = records.toMutableList()
            }
            (root["exerciseResults"] as Map<String, List<Map<String, Any?>>>?).orEmpty().forEach { (id, results) ->
                state.exerciseResults[id] = results.toMutableList()
            }
            val text = ResultsRoutes::class.java.getResourceAsStream(SEED_RESOURCE)?.bufferedReader()?.use { it.readText() }
                ?: throw IllegalStateException("$SEED_RESOURCE is not on the class path")
            val outdoorSeed = Moshi.Builder().build().adapter(Any::class.java).fromJson(BackendState.seedDated(text)) as Map<String, Any?>
            (outdoorSeed["outdoorResults"] as Map<String, List<Map<String, Any?>>>?).orEmpty().forEach { (id, outdoor) ->
                state.exerciseResults.getOrPut(id) { mutableListOf() } += outdoor
            }
        }
    }
}
