// Stand-in for the app's REST backend, the parts the settings and feedback screens use: written
// feedback (with the survey's ratings) kept in BackendState as the app sent it; the application's
// feature flags (seed "featureFlags").
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse

class SettingsRoutes(private val state: () -> BackendState) {

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun seed(state: BackendState, root: Map<String, Any?>) {
            state.featureFlags.putAll((root["featureFlags"] as Map<String, String>?).orEmpty())
        }
    }

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "POST /v2/enduser/feedback/Send" to ::sendFeedback,
        "GET /v2/enduser/application/FeatureFlags" to { call ->
            call.user()
            MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(json.toJson(state().featureFlags))
        }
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
