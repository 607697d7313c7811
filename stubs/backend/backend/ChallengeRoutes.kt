// Stand-in for the app's REST backend, challenge service part: the facility leaderboard (members
// ranked by their MOVEs, one page at a time, with the caller's place in it), kept per BackendState
// and seeded from challenges-seed.json.
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse
import java.util.WeakHashMap

class ChallengeRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "GET /v2/enduser/challenge/Leaderboard" to ::leaderboard
    )

    /** A member's MOVEs in a facility's ranking. */
    class Score(val userId: String, val name: String, var moves: Int)

    /** The challenge data of one BackendState (reset with it). */
    class ChallengeState(val leaderboards: MutableMap<String, MutableList<Score>>)

    private fun challenges(): ChallengeState = synchronized(STATES) { STATES.getOrPut(state()) { fromSeed() } }

    /**
     * The facility's members by MOVEs, [count] from place [from] (0 first); userPosition is the
     * caller's place (0 first, -1 when not ranked), count how many are ranked.
     */
    private fun leaderboard(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val facility = state().facility(call.query("facilityId")) ?: throw BackendError(404, "facilityId", "Facility not found")
        state().requireMember(user, facility)
        val ranking = challenges().leaderboards[facility.id].orEmpty().sortedByDescending { it.moves }
        val from = call.query("from")?.toIntOrNull() ?: 0
        val count = call.query("count")?.toIntOrNull() ?: ranking.size
        val page = ranking.withIndex().drop(from).take(count).map { (index, score) ->
            mapOf("position" to index + 1, "name" to score.name, "value" to score.moves.toString(), "unit" to "MOVEs", "picture" to null)
        }
        return ok(mapOf("items" to page, "count" to ranking.size, "userPosition" to ranking.indexOfFirst { it.userId == user.id }))
    }

    private fun ok(body: Any?) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json")
        .setBody(json.toJson(body))

    companion object {
        const val SEED_RESOURCE = "/challenges-seed.json"
        private val STATES = WeakHashMap<BackendState, ChallengeState>()

        @Suppress("UNCHECKED_CAST")
        private fun fromSeed(): ChallengeState {
            val text = ChallengeRoutes::class.java.getResourceAsStream(SEED_RESOURCE)?.bufferedReader()?.use { it.readText() }
                ?: throw IllegalStateException("$SEED_RESOURCE is not on the class path")
            val root = Moshi.Builder().build().adapter(Any::class.java).fromJson(text) as Map<String, Any?>
            val leaderboards = (root["leaderboards"] as Map<String, List<Map<String, Any?>>>? ?: emptyMap()).mapValues { (_, scores) ->
                scores.map { Score(it["userId"] as String, it["name"] as String, (it["moves"] as Number).toInt()) }.toMutableList()
            }.toMutableMap()
            return ChallengeState(leaderboards)
        }
    }
}
