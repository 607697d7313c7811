// Stand-in for the app's REST backend, the parts the results screens read: the categories the
// personal records are listed under and each user's personal records (seeded in BackendState).
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse

class ResultsRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "GET /v2/enduser/challenge/Summaries" to ::recordCategories,
        "GET /v2/enduser/challenge/All" to ::personalRecords
    )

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
        /** The seed's record categories ("recordCategories") and records by user id ("personalRecords"). */
        @Suppress("UNCHECKED_CAST")
        fun seed(state: BackendState, root: Map<String, Any?>) {
            state.recordCategories = (root["recordCategories"] as List<Map<String, Any?>>?).orEmpty()
            (root["personalRecords"] as Map<String, List<Map<String, Any?>>>?).orEmpty().forEach { (id, records) ->
                state.personalRecords[id] = records.toMutableList()
            }
        }
    }
}
