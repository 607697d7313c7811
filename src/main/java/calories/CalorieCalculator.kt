package calories

/**
 * Walking energy estimates for activities read from a health source that gives only steps: a heart
 * rate for the walking speed, the intensity level of that heart rate, and the calories of the
 * level over a duration for a body weight.
 *
 * The user's age, resting heart rate and fitness are not known here, so the adult reference values
 * below stand for them.
 */
object CalorieCalculator {

    /** Resting oxygen uptake, 1 MET, in ml/kg/min. */
    private const val RESTING_VO2 = 3.5

    /** Reference resting heart rate, in beats per minute. */
    private const val RESTING_HEART_RATE = 70.0

    /** Reference maximal heart rate, in beats per minute: 220 - age (Fox) for an age of 30. */
    private const val MAX_HEART_RATE = 190.0

    /** Reference maximal oxygen uptake of an untrained adult, in ml/kg/min. */
    private const val MAX_VO2 = 35.0

    /**
     * Upper bounds, as a fraction of the maximal heart rate, of the ACSM intensity classes very
     * light, light, moderate and vigorous (ACSM's Guidelines for Exercise Testing and Prescription,
     * intensity table: < 57 %, 57-63 %, 64-76 %, 77-95 %, >= 96 % near-maximal).
     */
    private val LEVEL_UPPER_BOUNDS = doubleArrayOf(0.57, 0.64, 0.77, 0.96)

    /**
     * METs standing for each level 1..5: the oxygen uptake at the middle of the level's heart-rate
     * band (from the resting heart rate up to the first bound for level 1, up to the maximal heart
     * rate for level 5), through the same heart-rate-reserve = VO2-reserve relation that
     * [heartRateForSpeed] uses, so a speed's calories agree with its level.
     */
    private val LEVEL_METS: DoubleArray = run {
        val bounds = doubleArrayOf(RESTING_HEART_RATE / MAX_HEART_RATE) + LEVEL_UPPER_BOUNDS + 1.0
        DoubleArray(bounds.size - 1) { i ->
            val heartRate = MAX_HEART_RATE * (bounds[i] + bounds[i + 1]) / 2
            val reserveFraction = (heartRate - RESTING_HEART_RATE) / (MAX_HEART_RATE - RESTING_HEART_RATE)
            (RESTING_VO2 + reserveFraction * (MAX_VO2 - RESTING_VO2)) / RESTING_VO2
        }
    }

    /**
     * The heart rate (bpm) of walking on level ground at [speed] m/s.
     *
     * The oxygen uptake comes from the ACSM walking equation, VO2 = 0.1 * S + 3.5 ml/kg/min with S
     * in m/min (the standard equation for walking speed, grade 0); the heart rate from the
     * percentage of heart-rate reserve, taken equal to the percentage of VO2 reserve (Swain and
     * Leutholtz): HR = HRrest + (HRmax - HRrest) * (VO2 - 3.5) / (VO2max - 3.5).
     */
    fun heartRateForSpeed(speed: Double): Double {
        val vo2 = 0.1 * speed * 60.0 + RESTING_VO2
        val reserveFraction = (vo2 - RESTING_VO2) / (MAX_VO2 - RESTING_VO2)
        return RESTING_HEART_RATE + (MAX_HEART_RATE - RESTING_HEART_RATE) * reserveFraction
    }

    /**
     * The intensity level, 1 (very light) to 5 (near-maximal), of [heartRate] bpm: its ACSM
     * intensity class by percentage of the maximal heart rate.
     */
    fun levelForHeartRate(heartRate: Double): Int {
        val fraction = heartRate / MAX_HEART_RATE
        val index = LEVEL_UPPER_BOUNDS.indexOfFirst { fraction < it }
        return if (index < 0) LEVEL_METS.size else index + 1
    }

    /**
     * The calories (kcal) spent at [level] for [durationSeconds] seconds by a body of [weight] kg:
     * kcal = MET * kg * hours, the energy equation of the Compendium of Physical Activities
     * (1 MET = 1 kcal/kg/h). Levels outside 1..5 count as the nearest level.
     */
    fun calories(level: Int, durationSeconds: Int, weight: Double): Float {
        val met = LEVEL_METS[level.coerceIn(1, LEVEL_METS.size) - 1]
        return (met * weight * durationSeconds / 3600.0).toFloat()
    }

    /**
     * [calories] given per second, as calories per minute (x 60). A rate needs no body weight, so
     * [weight] does not enter.
     */
    @Suppress("UNUSED_PARAMETER")
    fun caloriesPerMinute(calories: Float, weight: Double): Float = calories * 60f
}
