package usermodel

import com.google.gson.Gson
import com.solnotor.mywellness.sdk.android.challenges.model.LeaderboardEntry

/**
 * A facility leaderboard: its entries in rank order and the current user's position in it (-1 when
 * the user is not ranked).
 */
data class Leaderboard(
    val entries: List<Entry> = emptyList(),
    val userPosition: Int = -1
) {
    data class Entry(
        val position: Int = 0,
        val name: String = "",
        val picture: String = "",
        val caption: String = "",
        val score: Double = 0.0,
        val detail: String = ""
    ) {
        /** The entry as the leaderboard screen reads its user's own row: a list entry's JSON (its score as value, its detail as unit). */
        fun toJson(): String = Gson().toJson(LeaderboardEntry(position, name, score.toInt().toString(), detail, picture))
    }
}
