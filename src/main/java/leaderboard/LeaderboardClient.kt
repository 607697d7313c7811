/*
 * Keeps one process-wide LeaderboardClient, an ApiClient bound to a leaderboard URL, and builds
 * the Retrofit LeaderboardRequest service from it.
 */
package leaderboard

import api.LeaderboardRequest
import app.network.ApiClient

class LeaderboardClient private constructor(leaderboardUrl: String) : ApiClient(leaderboardUrl) {

    companion object {
        @Volatile
        private var instance: LeaderboardClient? = null

        fun getInstance() = instance

        fun setInstance(client: LeaderboardClient?) {
            instance = client
        }

        /**
         * Double-checked locking over the volatile field; once an instance exists, any later
         * leaderboardUrl is ignored until setInstance replaces it.
         */
        fun getOrCreate(leaderboardUrl: String) = instance ?: synchronized(this) {
            instance ?: LeaderboardClient(leaderboardUrl).also {
                setInstance(it)
            }
        }

    }

    fun getLeaderboardApi(): LeaderboardRequest {
        return retrofit.create(LeaderboardRequest::class.java)
    }

}
