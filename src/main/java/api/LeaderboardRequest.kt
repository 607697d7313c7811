package api

/**
 * The leaderboard service's requests, created on LeaderboardClient's Retrofit instance. The app
 * calls none of them yet.
 */
interface LeaderboardRequest
