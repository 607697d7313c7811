// Stand-in for the app's REST backend, facility-finder part: the facilities around a position
// (core NearbyFacilities), nearest first, from the seeded facilities' positions; the caller's
// access link to the facility's companion app.
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class FacilityRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "POST /Core/Application/{}/NearbyFacilities" to ::nearbyFacilities,
        "GET /v2/enduser/facility/GetTgAppAccessLink" to ::companionAppLink
    )

    /** The caller's link to the companion app, naming the user it signs in. */
    private fun companionAppLink(call: BackendDispatcher.Call): MockResponse =
        MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json")
            .setBody(json.toJson(mapOf("url" to "https://companion.invalid/access?userId=${call.user().id}")))

    /** The facilities within the body's range (meters) of its latitude/longitude, nearest first. */
    private fun nearbyFacilities(call: BackendDispatcher.Call): MockResponse {
        val latitude = (call.body["latitude"] as Number?)?.toDouble() ?: throw BackendError(400, "latitude", "Missing position")
        val longitude = (call.body["longitude"] as Number?)?.toDouble() ?: throw BackendError(400, "longitude", "Missing position")
        val range = (call.body["range"] as Number?)?.toDouble() ?: 5000.0
        val nearby = state().facilities.filter { it.latitude != null && it.longitude != null }
            .map { it to meters(latitude, longitude, it.latitude!!, it.longitude!!) }
            .filter { it.second <= range }
            .sortedBy { it.second }
        val facilities = nearby.map { (f, distance) ->
            mapOf("id" to f.id, "name" to f.name, "chainId" to f.chainId, "facilityType" to f.facilityType, "city" to f.city,
                "address" to f.address, "zipCode" to f.zipCode, "province" to f.province, "latitude" to f.latitude, "longitude" to f.longitude, "isOpen" to f.isOpen,
                "distanceInKm" to "%.1f".format(java.util.Locale.US, distance / 1000))
        }
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json")
            .setBody(json.toJson(mapOf("data" to mapOf("facilities" to facilities))))
    }

    /** The great-circle distance between two positions, in meters. */
    private fun meters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val a = sin(Math.toRadians(lat2 - lat1) / 2).pow(2) +
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(Math.toRadians(lon2 - lon1) / 2).pow(2)
        return 2 * 6_371_000 * asin(sqrt(a))
    }
}
