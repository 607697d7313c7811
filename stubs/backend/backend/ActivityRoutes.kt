// Stand-in for the app's REST backend, training service part the activity catalogue uses: the
// facility's physical activities a member logs a result for, searched by category and name, one
// page at a time, from the catalogue seeded in BackendState.
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse

class ActivityRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "GET /v2/enduser/physicalactivity/Search" to ::search
    )

    /**
     * The member's facility's activities of the asked categories ("types"; all when none) whose
     * name holds "text", ordered by category then name; "from"/"to" give the page of them. The
     * first page also carries the matching activities that have no category.
     */
    private fun search(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val facility = state().facility(call.query("facilityId"))
            ?: throw BackendError(404, "facilityId", "Facility not found")
        state().requireMember(user, facility)
        val types = call.url.queryParameterValues("types").filterNotNull()
        val text = call.query("text")
        val from = call.query("from")?.toIntOrNull() ?: 0
        val to = call.query("to")?.toIntOrNull() ?: (from + 10)
        val matching = state().physicalActivities.filter { activity ->
            activity["facilityId"] == facility.id &&
                (text.isNullOrEmpty() || (activity["name"] as String).contains(text, ignoreCase = true))
        }
        val categorized = matching
            .filter { it["category"] != null && (types.isEmpty() || it["category"] in types) }
            .sortedWith(compareBy({ CATEGORY_ORDER.indexOf(it["category"]) }, { it["name"] as String }))
        val items = categorized.drop(from).take((to - from).coerceAtLeast(0))
        val uncategorized = if (from == 0) matching.filter { it["category"] == null } else emptyList()
        return ok(
            mapOf(
                "items" to items.map(::toPhysicalActivity),
                "categoryOrder" to CATEGORY_ORDER.filter { types.isEmpty() || it in types },
                "uncategorized" to uncategorized.map(::toPhysicalActivity)
            )
        )
    }

    private fun toPhysicalActivity(activity: Map<String, Any?>) = mapOf(
        "physicalActivityId" to activity["physicalActivityId"],
        "name" to activity["name"],
        "duration" to activity["duration"],
        "category" to activity["category"]
    )

    private fun ok(body: Any?) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json")
        .setBody(json.toJson(body))

    companion object {
        private val CATEGORY_ORDER = listOf("Sport", "Class")

        /** The seed's activity catalogue ("physicalActivities"). */
        @Suppress("UNCHECKED_CAST")
        fun seed(state: BackendState, root: Map<String, Any?>) {
            state.physicalActivities = (root["physicalActivities"] as List<Map<String, Any?>>?).orEmpty()
        }
    }
}
