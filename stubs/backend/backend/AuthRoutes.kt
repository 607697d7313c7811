// Stand-in for the app's REST backend, the sign-in with a social account: the core service's
// Core/Application/{clientId}/RegisterSocial checks the Google access token with Google (the
// Google sign-in stand-in's token info) and signs in the user of that Google account, or of its
// e-mail, registering a new user on first use. Facebook has no stand-in, so its sign-in is refused.
// The account service's e-mail check says whether a user has an address, sending it nothing.
package backend

import com.google.android.gms.auth.GoogleAuthUtil
import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse

class AuthRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "POST /Core/Application/{}/RegisterSocial" to ::registerSocial,
        "GET /v2/enduser/authentication/CheckEmail" to ::checkEmail
    )

    private fun checkEmail(call: BackendDispatcher.Call): MockResponse {
        val email = call.query("email") ?: throw BackendError(400, "email", "An e-mail is required")
        return ok(mapOf("exists" to (state().userByEmail(email) != null)))
    }

    private fun registerSocial(call: BackendDispatcher.Call): MockResponse {
        val google = call.body["googlePlusUserData"] as? Map<*, *>
            ?: throw BackendError(400, "googlePlusUserData", "Only Google accounts can be used here")
        val account = GoogleAuthUtil.tokenInfo(google["accessToken"] as? String)
        if (account == null || account.id != google["id"]) throw BackendError(403, "accessToken", "The Google sign-in is not valid")
        val user = state().users.firstOrNull { it.googleId == account.id }
            ?: state().userByEmail(account.email)
            ?: state().createUser(account.email, "", account.givenName.orEmpty(), account.familyName.orEmpty())
        user.googleId = account.id
        user.sessionRevoked = false
        return ok(mapOf("data" to mapOf("userId" to user.id, "email" to user.email, "token" to user.token), "token" to null, "errors" to null))
    }

    private fun ok(body: Any?) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json")
        .setBody(json.toJson(body))
}
