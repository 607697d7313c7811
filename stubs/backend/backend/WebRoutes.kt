// Stand-in for the app's REST backend, the parts the app's web screens need: a member's data at a
// facility (the external id the member portal is signed in with) and the single sign-on token a
// web page takes (issued per user, kept in BackendState.ssoTokens).
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse
import java.util.UUID

class WebRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "POST /Core/User/{}/FacilityUser" to ::facilityUser,
        "GET /v2/enduser/account/GetSsoAuthToken" to ::ssoAuthToken
    )

    /** The member's data at the body's facility; the session token in the body must be that user's. */
    private fun facilityUser(call: BackendDispatcher.Call): MockResponse {
        val user = state().userByToken(call.body["token"] as? String) ?: throw BackendError(403, "token", "Missing or unknown token")
        if (!user.id.equals(call.pathParams[0], true)) throw BackendError(403, "userId", "The token is not this user's")
        val facility = state().facility(call.body["facilityId"] as? String) ?: throw BackendError(404, "facilityId", "Facility not found")
        state().requireMember(user, facility)
        return ok(mapOf("data" to mapOf("externalId" to user.externalId), "token" to null, "errors" to null))
    }

    /** A new single sign-on token for the caller; the last one issued is kept. */
    private fun ssoAuthToken(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val token = "sso-" + UUID.randomUUID().toString().replace("-", "")
        state().ssoTokens[user.id] = token
        return ok(mapOf("ssoAuthToken" to token))
    }

    private fun ok(body: Any?) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json")
        .setBody(json.toJson(body))
}
