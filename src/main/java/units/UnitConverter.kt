package units

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes

/**
 * Converts a weight (kg, lb) or a length (cm, in, ft) from one unit to another. A pair of units
 * of different kinds, or a unit that is neither, leaves the value as it is.
 */
object UnitConverter {

    private const val KG_PER_LB = 0.45359237
    private const val CM_PER_INCH = 2.54
    private const val CM_PER_FOOT = 30.48

    fun convert(from: MeasurementUnitTypes, to: MeasurementUnitTypes, value: Double): Double {
        if (from == to) return value
        val kg = toKg(from, value)
        if (kg != null) return fromKg(to, kg) ?: value
        val cm = toCm(from, value)
        if (cm != null) return fromCm(to, cm) ?: value
        return value
    }

    private fun toKg(unit: MeasurementUnitTypes, value: Double): Double? = when (unit) {
        MeasurementUnitTypes.Kg -> value
        MeasurementUnitTypes.Lbs -> value * KG_PER_LB
        else -> null
    }

    private fun fromKg(unit: MeasurementUnitTypes, kg: Double): Double? = when (unit) {
        MeasurementUnitTypes.Kg -> kg
        MeasurementUnitTypes.Lbs -> kg / KG_PER_LB
        else -> null
    }

    private fun toCm(unit: MeasurementUnitTypes, value: Double): Double? = when (unit) {
        MeasurementUnitTypes.Cm -> value
        MeasurementUnitTypes.Inches -> value * CM_PER_INCH
        MeasurementUnitTypes.Feet -> value * CM_PER_FOOT
        else -> null
    }

    private fun fromCm(unit: MeasurementUnitTypes, cm: Double): Double? = when (unit) {
        MeasurementUnitTypes.Cm -> cm
        MeasurementUnitTypes.Inches -> cm / CM_PER_INCH
        MeasurementUnitTypes.Feet -> cm / CM_PER_FOOT
        else -> null
    }
}
