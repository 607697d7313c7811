package app.util.units

/** Unit conversions of the values the app shows. */
object UnitFormatter {

    fun toKilometers(meters: Float): Double = meters / 1000.0
}
