package entities

/** One member's place in a challenge (mapped by toChallenge); an entry without an id has -1. */
data class LeaderboardEntry(
    val id: Any,
    val name: String,
    val score: Double,
    val firstName: String,
    val lastName: String,
    val gender: String,
    val pictureUrl: String,
    val facilityName: String
)
