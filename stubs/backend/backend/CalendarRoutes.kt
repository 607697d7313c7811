// Stand-in for the app's REST backend, core calendar-event part the class rating uses: a
// member's votes (trainer, class) and comment for one class session, kept on the class in
// BackendState.
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse

class CalendarRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "POST /Core/CalendarEvent/{}/Rate" to ::rate
    )

    /**
     * Keeps the caller's rating of the class on the body's partitionDate (a later one of the same
     * member replaces it); votes outside 1 to 5 are refused.
     */
    @Suppress("UNCHECKED_CAST")
    private fun rate(call: BackendDispatcher.Call): MockResponse {
        val user = state().userByToken(call.body["token"] as? String)
            ?: throw BackendError(403, "token", "Missing or unknown token")
        val event = state().classEvent(call.pathParams[0]) ?: throw BackendError(404, "calendarEventId", "Class not found")
        val votes = (call.body["votes"] as? Map<String, Any?>).orEmpty().mapValues { (it.value as Number).toInt() }
        if (votes.values.any { it !in 1..5 }) throw BackendError(400, "votes", "A vote goes from 1 to 5")
        val partitionDate = (call.body["partitionDate"] as? Number)?.toInt() ?: 0
        if (partitionDate != event.partitionDate) throw BackendError(404, "partitionDate", "No session on this day")
        event.ratings[user.id] = Rating(votes, call.body["comment"] as? String ?: "")
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json")
            .setBody(json.toJson(mapOf("data" to true, "token" to null, "errors" to null)))
    }

    /** One member's rating of a class session. */
    data class Rating(val votes: Map<String, Int>, val comment: String)
}
