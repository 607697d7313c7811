// Stand-in for the app's backend single sign-on page and the website's third-party connection
// pages the connection web view opens: the sign-in by the user's access token (a session cookie,
// then on to the page asked for), and the connect/disconnect page of one third party, which keeps
// the user's connections (BackendState.thirdPartyConnections) and calls the app back through the
// custom scheme the page is given, with success=true.
package backend

import okhttp3.mockwebserver.MockResponse

class ThirdPartiesRoutes(private val state: () -> BackendState) {

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "GET /application/{}/LoginByAccessCode" to ::loginByAccessCode,
        "GET /thirdparties/{}/{}" to ::connection
    )

    /** Signs the browser in with "accessToken" (and an "apiKey") and sends it on to "_retUrl". */
    private fun loginByAccessCode(call: BackendDispatcher.Call): MockResponse {
        val token = call.query("accessToken")
        state().userByToken(token) ?: throw BackendError(401, "accessToken", "Missing or unknown token")
        if (call.query("apiKey").isNullOrBlank()) throw BackendError(403, "apiKey", "An API key is required")
        val next = call.query("_retUrl") ?: throw BackendError(400, "_retUrl", "A page to go on to is required")
        return MockResponse().setResponseCode(302).setHeader("Location", next).setHeader("Set-Cookie", "sso=$token; Path=/")
    }

    /** connect or disconnect (first segment) the third party (second) for the signed-in browser's user. */
    private fun connection(call: BackendDispatcher.Call): MockResponse {
        val token = call.request.getHeader("Cookie")?.split(";")?.map { it.trim() }
            ?.firstOrNull { it.startsWith("sso=") }?.removePrefix("sso=")
        val user = state().userByToken(token) ?: throw BackendError(401, null, "Not signed in")
        val (operation, code) = call.pathParams
        val connections = state().thirdPartyConnections.getOrPut(user.id) { mutableSetOf() }
        when (operation) {
            "connect" -> connections.add(code)
            "disconnect" -> connections.remove(code)
            else -> throw BackendError(404, null, "No such page")
        }
        val scheme = call.query("targetScheme") ?: throw BackendError(400, "targetScheme", "A callback scheme is required")
        return MockResponse().setResponseCode(302).setHeader("Location", "$scheme://thirdparties/$operation/$code?success=true")
    }
}
