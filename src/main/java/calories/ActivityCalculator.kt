package calories

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Pace and efficiency of an activity read from a health source, from its speed, calories and the
 * user's weight.
 */
object ActivityCalculator {

    /**
     * The pace in min/km of [speed] m/s: 1000 m / (60 s/min * speed), the minutes one kilometre
     * takes at that speed. A speed of 0 gives an infinite pace.
     */
    fun speedToPace(speed: Double): Double = 1000.0 / (60.0 * speed)

    /** [value] rounded half up to two decimals (a pace of 11.904... min/km gives 11.9). */
    fun round(value: Double): Double {
        if (value.isNaN() || value.isInfinite()) return value
        return BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * The calories spent per kilogram of body weight, [calories] kcal / [weight] kg: the energy an
     * activity took relative to the body that moved, so that users of different weight compare.
     */
    fun computeEfficiency(calories: Float, weight: Double): Double = calories / weight
}
