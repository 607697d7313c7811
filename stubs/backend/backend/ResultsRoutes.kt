// Stand-in for the app's REST backend, the parts the results screens read: the categories the
// personal records are listed under, each user's personal records, and the totals of each user's
// results (seeded in BackendState, plus the results logged by hand).
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse

class ResultsRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "GET /v2/enduser/challenge/Summaries" to ::recordCategories,
        "GET /v2/enduser/challenge/All" to ::personalRecords,
        "GET /v2/enduser/user/CoachingSummary" to ::coachingSummary
    )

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
