package usermodel

import com.google.gson.Gson

/**
 * A facility leaderboard: its entries in rank order and the current user's position in it (-1 when
 * the user is not ranked).
 */
data class Leaderboard(
    val entries: List<Entry> = emptyList(),
    val userPosition: Int = -1,
    val currentUserId: String = ""
) {
    data class Entry(
        val position: Int = 0,
        val name: String = "",
        val picture: String = "",
        val caption: String = "",
        val score: Double = 0.0,
        val detail: String = "",
        val userId: String = ""
    ) {
        /** The entry as JSON (the leaderboard screen reads it as the user's own row). */
        fun toJson(): String = Gson().toJson(this)
    }
}
