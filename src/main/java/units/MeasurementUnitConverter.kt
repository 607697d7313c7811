/*
 * Converts by scaling through a base unit. Each table gives how many centimetres or kilograms one
 * unit holds, so the value is multiplied by the source's factor and divided by the target's.
 */
package units

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes

/** Converts lengths (cm, m, inches, feet) and weights (kg, lbs) between units of the same kind. */
object MeasurementUnitConverter {
    private val LENGTH_IN_CM = mapOf(
        MeasurementUnitTypes.Cm to 1.0, MeasurementUnitTypes.Meter to 100.0,
        MeasurementUnitTypes.Inches to 2.54, MeasurementUnitTypes.Feet to 30.48
    )
    private val WEIGHT_IN_KG = mapOf(MeasurementUnitTypes.Kg to 1.0, MeasurementUnitTypes.Lbs to 0.45359237)

    fun convert(from: MeasurementUnitTypes, to: MeasurementUnitTypes, value: Double): Double {
        if (from == to) return value
        // Both units must be in the same table, so a pair of one length and one weight throws.
        val table = listOf(LENGTH_IN_CM, WEIGHT_IN_KG).firstOrNull { from in it && to in it }
            ?: throw IllegalArgumentException("No conversion from $from to $to")
        // For example, 2 Feet to Inches gives 2 × 30.48 / 2.54 = 24.
        return value * table.getValue(from) / table.getValue(to)
    }
}
