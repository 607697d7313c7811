// Stand-in for the app's REST backend, the parts the settings and feedback screens use: written
// feedback (with the survey's ratings) kept in BackendState as the app sent it.
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse

class SettingsRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "POST /v2/enduser/feedback/Send" to ::sendFeedback
    )

    /** Keeps the feedback with its sender; a blank text or a missing topic is refused. */
    private fun sendFeedback(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val body = call.body
        if ((body["text"] as String?).isNullOrBlank()) throw BackendError(400, "text", "The text is required")
        if ((body["topic"] as String?).isNullOrBlank()) throw BackendError(400, "topic", "The topic is required")
        state().feedback.getOrPut(user.id) { mutableListOf() }.add(body)
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(json.toJson(true))
    }
}
