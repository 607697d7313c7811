// Stand-in for the app's REST backend, the part the home's facility area reads: what a facility
// offers its members (the action codes it grants, e.g. "tp_wizard", and the tiles of its club
// home as the facility set them up), seeded per facility id under "facilityAreas".
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse

class HomeRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "GET /v2/enduser/facility/UserActions" to ::facilityUserActions
    )

    /** {actions, tiles} of the facility named by facilityId, for one of its members; 403 for anyone else. */
    private fun facilityUserActions(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val facilityId = call.query("facilityId") ?: throw BackendError(400, "facilityId", "Missing facilityId")
        if (facilityId !in user.facilityIds) throw BackendError(403, "facilityId", "Not a member of the facility")
        val area = state().facilityAreas[facilityId].orEmpty()
        return ok(mapOf("actions" to (area["actions"] ?: emptyList<String>()), "tiles" to (area["tiles"] ?: emptyList<Any>())))
    }

    private fun ok(body: Any?) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json")
        .setBody(json.toJson(body))

    companion object {
        /** The seed's facility areas by facility id ("facilityAreas": {id: {actions, tiles}}). */
        @Suppress("UNCHECKED_CAST")
        fun seed(state: BackendState, root: Map<String, Any?>) {
            state.facilityAreas.putAll((root["facilityAreas"] as Map<String, Map<String, Any?>>?).orEmpty())
        }
    }
}
