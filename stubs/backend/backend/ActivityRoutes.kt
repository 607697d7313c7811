// Stand-in for the app's REST backend, training service part the activity catalogue uses: the
// facility's physical activities a member logs a result for, searched by category and name, one
// page at a time, from the catalogue seeded in BackendState; one activity with the properties a
// result takes; a result logged by hand, kept for the user.
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse

class ActivityRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "GET /v2/enduser/physicalactivity/Search" to ::search,
        "GET /v2/enduser/physicalactivity/TrackingActivity" to ::trackingActivity,
        "POST /v2/enduser/physicalactivity/Perform" to ::perform
    )

    private fun activity(id: String?): Map<String, Any?> =
        state().physicalActivities.firstOrNull { it["physicalActivityId"] == id }
            ?: throw BackendError(404, "physicalActivityId", "Activity not found")

    /**
     * The activity with the properties a result of it takes, each with its name: the duration
     * (shown in minutes, sent in seconds; its usual length first), then its distance when it has
     * one, else the calories.
     */
    private fun trackingActivity(call: BackendDispatcher.Call): MockResponse {
        call.user()
        val activity = activity(call.query("physicalActivityId"))
        val duration = property("Duration", "Duration", "Sec", (activity["duration"] as Number?)?.toDouble() ?: 30.0, 1.0, 600.0)
        val second = when (val distance = activity["distanceProperty"] as String?) {
            null -> property("Calories", "Calories", "Kcal", 0.0, 0.0, 5000.0)
            else -> property("Distance", distance, "Meter", 0.0, 0.0, 300000.0)
        }
        return ok(
            mapOf(
                "trackingActivity" to mapOf(
                    "activity" to mapOf(
                        "name" to activity["name"],
                        "pictureUrl" to "https://pictures.invalid/activities/${activity["physicalActivityId"]}.jpg",
                        "properties" to listOf(duration, second)
                    )
                )
            )
        )
    }

    private fun property(name: String, type: String, unit: String, value: Double, min: Double, max: Double) = mapOf(
        "property" to mapOf("name" to name, "physicalProperty" to type, "unitOfMeasure" to unit, "displayValue" to value),
        "constraints" to mapOf("discreteRange" to mapOf("min" to min, "max" to max))
    )

    /**
     * Keeps a result the member logged by hand at one of their facilities. Its moves and calories
     * come from the minutes and the activity's rates; calories the member gave are kept instead.
     */
    @Suppress("UNCHECKED_CAST")
    private fun perform(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val body = call.body
        val facility = state().facility(body["facilityId"] as String?)
            ?: throw BackendError(404, "facilityId", "Facility not found")
        state().requireMember(user, facility)
        val activity = activity(body["physicalActivityId"] as String?)
        if (activity["facilityId"] != facility.id) throw BackendError(404, "physicalActivityId", "Activity not found")
        val properties = (body["properties"] as List<Map<String, Any?>>?).orEmpty()
        fun valueOf(type: String) = properties.firstOrNull { it["physicalProperty"] == type }?.let { (it["value"] as Number?)?.toDouble() }
        val minutes = (valueOf("Duration") ?: 0.0) / 60
        if (minutes <= 0.0) throw BackendError(400, "properties", "A duration is required")
        val moves = Math.round(minutes * ((activity["movesPerMinute"] as Number?)?.toDouble() ?: 0.0)).toInt()
        val calories = valueOf("Calories")?.toInt()
            ?: Math.round(minutes * ((activity["kcalPerMinute"] as Number?)?.toDouble() ?: 0.0)).toInt()
        val result = mapOf(
            "id" to java.util.UUID.randomUUID().toString(),
            "title" to activity["name"],
            "moves" to moves,
            "calories" to calories,
            "success" to true
        )
        state().performedActivities.getOrPut(user.id) { mutableListOf() }.add(
            result + mapOf(
                "physicalActivityId" to activity["physicalActivityId"], "facilityId" to facility.id, "activityType" to activity["category"],
                "isGym" to body["isGym"], "performedOn" to body["performedOn"], "properties" to properties
            )
        )
        return ok(result)
    }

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
