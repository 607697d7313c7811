package training

/** One heart-rate band of an activity: time and calories spent in it, and the colour it is drawn in. */
data class HeartRateSample(
    val activityId: String,
    val heartRate: Double,
    val label: String,
    var color: String,
    val duration: Double,
    val calories: Double,
    /** How much of the band's bar is filled; the first band is drawn empty. */
    var fillRatio: Double = 1.0
)
