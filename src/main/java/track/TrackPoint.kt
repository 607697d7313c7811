package track

/** One point of a recorded track: metres covered, seconds since the start and altitude in metres. */
data class TrackPoint(
    val distance: Double,
    val time: Long,
    val altitude: Double
)
