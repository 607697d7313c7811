// Stand-in for the app's REST backend, the access-card part of the ERP service (api_exerp) that the
// membership card sign-in calls: a member's card barcode, checked against the member's surname (and
// birth date when given), answers that member's session.
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse

class LoginScanRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "GET /{}/accessCard/{}" to ::accessCard
    )

    /** The card's member, signed in: 404 for a barcode no member holds, 403 when the surname or birth date differ. */
    private fun accessCard(call: BackendDispatcher.Call): MockResponse {
        val barcode = call.pathParams[1]
        val user = state().users.firstOrNull { barcode in it.barcodes.values }
            ?: throw BackendError(404, "accessCardId", "No member holds this card")
        if (!user.lastName.equals(call.query("lastName")?.trim(), true)) {
            throw BackendError(403, "lastName", "The surname does not match the card")
        }
        call.query("dateOfBirth")?.let { given ->
            val birthDate = state().userDetails[user.id]?.get("birthDate") as? String
            if (birthDate?.take(10)?.replace("-", "") != given) throw BackendError(403, "dateOfBirth", "The birth date does not match the card")
        }
        return MockResponse().setResponseCode(200)
            .setHeader("Content-Type", "application/json")
            .setBody(
                json.toJson(
                    mapOf(
                        "userId" to user.id, "token" to user.token, "email" to user.email,
                        "firstName" to user.firstName, "lastName" to user.lastName
                    )
                )
            )
    }
}
