// Stand-in for the app's REST backend, challenge service part: the facility leaderboard (members
// ranked by their MOVEs, one page at a time, with the caller's place in it) and the facilities'
// challenges (detail, standings, the caller's record, join and leave, whether the caller's
// membership lets them join), kept per BackendState and seeded from challenges-seed.json.
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse
import java.util.WeakHashMap

class ChallengeRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "GET /v2/enduser/challenge/Leaderboard" to ::leaderboard,
        "GET /v2/enduser/challenge/Detail" to ::detail,
        "GET /v2/enduser/challenge/Standings" to ::standings,
        "GET /v2/enduser/challenge/TeamStandings" to ::teamStandings,
        "GET /v2/enduser/challenge/MyChallenge" to ::myChallenge,
        "GET /v2/enduser/challenge/MyClosedChallenge" to ::myClosedChallenge,
        "POST /v2/enduser/challenge/Join" to ::join,
        "POST /v2/enduser/challenge/Leave" to ::leave,
        "GET /v2/enduser/challenge/CanJoin" to ::canJoin
    )

    /** A member's MOVEs in a facility's ranking, or a participant's score in a challenge. */
    class Score(val userId: String, val name: String, var moves: Int)

    /** A facility's challenge: its data as the app reads it, and its participants. */
    class Challenge(val id: String, val facilityId: String, val data: Map<String, Any?>, val participants: MutableList<Score>) {
        val ended: Boolean get() = (data["endDate"] as String) < java.time.Instant.now().toString()
    }

    /** The challenge data of one BackendState (reset with it). */
    class ChallengeState(val leaderboards: MutableMap<String, MutableList<Score>>, val challenges: MutableList<Challenge>)

    private fun challenges(): ChallengeState = of(state())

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

    private fun challenge(call: BackendDispatcher.Call, id: String?): Challenge {
        val user = call.user()
        val challenge = challenges().challenges.firstOrNull { it.id == id } ?: throw BackendError(404, "challengeId", "Challenge not found")
        state().requireMember(user, state().facility(challenge.facilityId) ?: throw BackendError(404, "facilityId", "Facility not found"))
        return challenge
    }

    private fun ranking(challenge: Challenge) = challenge.participants.sortedByDescending { it.moves }

    private fun entry(score: Score, place: Int) = mapOf(
        "userId" to score.userId, "name" to score.name, "position" to place, "trend" to 0,
        "counterDisplayValue" to "${score.moves} MOVEs", "pictureUrl" to null
    )

    private fun detail(call: BackendDispatcher.Call): MockResponse {
        val challenge = challenge(call, call.query("challengeId"))
        return ok(challenge.data + mapOf("id" to challenge.id, "participantsCount" to challenge.participants.size))
    }

    /** Places [from] to [to] (1 first) of the challenge, with the caller's own entry under individual. */
    private fun standings(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val challenge = challenge(call, call.query("challengeId"))
        val ranking = ranking(challenge)
        val from = call.query("from")?.toIntOrNull() ?: 1
        val to = call.query("to")?.toIntOrNull() ?: ranking.size
        val page = ranking.withIndex().filter { it.index + 1 in from..to }.map { entry(it.value, it.index + 1) }
        val mine = ranking.indexOfFirst { it.userId == user.id }.takeIf { it >= 0 }?.let { entry(ranking[it], it + 1) } ?: emptyMap()
        return ok(mapOf("participantsType" to challenge.data["participantsType"], "participants" to page, "individual" to mine, "team" to emptyMap<String, Any>(), "teams" to emptyList<Any>()))
    }

    /** No team challenge is seeded: a team has no members. */
    private fun teamStandings(call: BackendDispatcher.Call): MockResponse {
        challenge(call, call.query("challengeId"))
        return ok(mapOf("participants" to emptyList<Any>()))
    }

    private fun record(call: BackendDispatcher.Call, closed: Boolean): MockResponse {
        val user = call.user()
        val challenge = challenge(call, call.query("challengeId"))
        if (challenge.ended != closed) throw BackendError(400, "challengeId", if (closed) "The challenge is running" else "The challenge has ended")
        val ranking = ranking(challenge)
        val place = ranking.indexOfFirst { it.userId == user.id }
        if (place < 0) throw BackendError(404, "challengeId", "Not a participant")
        return ok(
            mapOf(
                "userId" to user.id, "participantsType" to challenge.data["participantsType"],
                "myPosition" to mapOf("position" to place + 1, "trend" to 0),
                "individualCounterDisplayValue" to "${ranking[place].moves} MOVEs"
            ) + if (closed) mapOf("id" to challenge.id, "position" to place + 1, "hasPrizes" to false) else emptyMap()
        )
    }

    private fun myChallenge(call: BackendDispatcher.Call) = record(call, false)

    private fun myClosedChallenge(call: BackendDispatcher.Call) = record(call, true)

    /** Adds the caller with no MOVEs yet; a running challenge only, once. */
    private fun join(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val challenge = challenge(call, call.body["challengeId"] as String?)
        if (challenge.ended) throw BackendError(400, "challengeId", "The challenge has ended")
        if (challenge.participants.any { it.userId == user.id }) throw BackendError(400, "challengeId", "Already joined")
        challenge.participants.add(Score(user.id, "${user.firstName} ${user.lastName}", 0))
        return ok(true)
    }

    private fun leave(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val challenge = challenge(call, call.body["challengeId"] as String?)
        if (!challenge.participants.removeIf { it.userId == user.id }) throw BackendError(400, "challengeId", "Not a participant")
        return ok(true)
    }

    /** Members of the facility may join its challenges. */
    private fun canJoin(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        return ok(user.facilityIds.any { it.equals(call.query("facilityId"), true) })
    }

    private fun ok(body: Any?) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json")
        .setBody(json.toJson(body))

    companion object {
        const val SEED_RESOURCE = "/challenges-seed.json"
        private val STATES = WeakHashMap<BackendState, ChallengeState>()

        /** The challenge data kept for [state] (seeded on first use). */
        fun of(state: BackendState): ChallengeState = synchronized(STATES) { STATES.getOrPut(state) { fromSeed() } }

        @Suppress("UNCHECKED_CAST")
        private fun scores(list: List<Map<String, Any?>>?) =
            list.orEmpty().map { Score(it["userId"] as String, it["name"] as String, (it["moves"] as Number).toInt()) }.toMutableList()

        @Suppress("UNCHECKED_CAST")
        private fun fromSeed(): ChallengeState {
            val text = ChallengeRoutes::class.java.getResourceAsStream(SEED_RESOURCE)?.bufferedReader()?.use { it.readText() }
                ?: throw IllegalStateException("$SEED_RESOURCE is not on the class path")
            val root = Moshi.Builder().build().adapter(Any::class.java).fromJson(text) as Map<String, Any?>
            val leaderboards = (root["leaderboards"] as Map<String, List<Map<String, Any?>>>? ?: emptyMap()).mapValues { (_, list) -> scores(list) }.toMutableMap()
            val challenges = (root["challenges"] as List<Map<String, Any?>>? ?: emptyList()).map { c ->
                Challenge(c["id"] as String, c["facilityId"] as String, c - listOf("id", "facilityId", "participants"), scores(c["participants"] as List<Map<String, Any?>>?))
            }.toMutableList()
            return ChallengeState(leaderboards, challenges)
        }
    }
}
