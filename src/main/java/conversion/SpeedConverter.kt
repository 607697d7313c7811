package conversion

/** Speed and pace units of the charts. */
object SpeedConverter {

    /** km/h from metres per second. */
    @JvmStatic
    fun toSpeed(metresPerSecond: Double): Double = metresPerSecond * 3.6

    /** Minutes per km from km/h. */
    @JvmStatic
    fun toPace(kmPerHour: Double): Double = 60.0 / kmPerHour
}
