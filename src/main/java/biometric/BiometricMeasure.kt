/*
 * Holds one dated value of a BiometricDescriptor, built from a BiometricPoint or a
 * BiometricTrendItem, with the descriptor's unit and unit label copied in. For descriptors where
 * isImperialHeight is true, the display value is parsed into feet and inches, and value is
 * replaced by the total in feet. Measures order by value after this one is converted to the other
 * measure's unit through UnitConverter.
 */
package biometric

import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricPoint
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTrendItem
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import units.UnitConverter

class BiometricMeasure(
        val descriptor: BiometricDescriptor,
        val date: Date,
        value: Double,
        private val unit: MeasurementUnitTypes,
        val measureId: String = "",
        val displayValue: String = ""
) : Comparable<BiometricMeasure> {
    /**
     * The setter is private, so value changes after construction only through parseImperialHeight.
     */
    var value = value
        private set
    var unitLabel: String = ""
        private set
    var isCanDelete: Boolean = false
        private set
    var isCanModify: Boolean = false
        private set
    /**
     * Stays null unless an imperial height display value parsed successfully.
     */
    var americanHeight: AmericanHeight? = null
        private set

    /**
     * Converts a biometric point into a [BiometricMeasure].
     *
     * @param point [BiometricPoint] to convert.
     * @param descriptor a [BiometricDescriptor] related.
     */
    @Throws(ParseException::class)
    constructor(point: BiometricPoint, descriptor: BiometricDescriptor) : this(
            descriptor = descriptor,
            date = point.date ?: SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(point.dateString),
            value = point.value.toDouble(),
            unit = descriptor.unit,
            measureId = point.userMeasurementId,
            displayValue = point.displayValue
    ) {
        // Delete and modify permissions come only from points, so measures built from trend items
        // keep both false.
        isCanDelete = point.canDelete
        isCanModify = point.canModify
        unitLabel = descriptor.unitLabel
        // This runs after value was set from the point, so a successful parse overrides it.
        if (descriptor.isImperialHeight) parseImperialHeight(point.displayValue)
    }

    /**
     * Converts a biometric trend item into a [BiometricMeasure].
     *
     * @param trendItem [BiometricTrendItem] to convert.
     * @param descriptor a [BiometricDescriptor] related.
     */
    constructor(trendItem: BiometricTrendItem, descriptor: BiometricDescriptor) : this(
            descriptor = descriptor,
            date = trendItem.measuredOn,
            value = trendItem.value.toDouble(),
            unit = descriptor.unit,
            displayValue = trendItem.displayValue
    ) {
        unitLabel = descriptor.unitLabel
        // Trend items carry no measurement id, so measureId stays empty here.
        if (descriptor.isImperialHeight) parseImperialHeight(trendItem.displayValue)
    }

    // Compares this value, converted to the other measure's unit, with the other value
    override fun compareTo(other: BiometricMeasure): Int {
        // Converts this measure's value from its unit to the other measure's unit, then compares
        // the result with the other's raw value.
        return UnitConverter.convert(this.unit, other.unit, this.value).compareTo(other.value)
    }

    data class AmericanHeight(val feet: Double, val inches: Double)

    // Expects a display value whose first and third words are feet and inches
    fun parseImperialHeight(displayValue: String) {
        /**
         * Splits on single spaces. If the first word is a number but there are fewer than three
         * words, it[2] throws IndexOutOfBoundsException.
         */
        displayValue.split(" ").let {
            it[0].toDoubleOrNull()?.let { feet ->
                it[2].toDoubleOrNull()?.let { inches ->
                    americanHeight = AmericanHeight(feet, inches)
                    // For example, "5 ft 10 in" gives feet 5 and inches 10, so value becomes 5
                    // plus 10 inches converted to feet. If either word fails to parse, nothing
                    // changes.
                    value = feet + UnitConverter.convert(MeasurementUnitTypes.Inches, MeasurementUnitTypes.Feet, inches)
                }
            }
        }
    }

    override fun toString() = "BiometricMeasure(id='$measureId', value=$value, date=$date)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiometricMeasure) return false

        if (descriptor != other.descriptor) return false
        if (date != other.date) return false
        // Double.compareTo treats NaN as equal to NaN and separates 0.0 from -0.0, which matches
        // Double.hashCode in hashCode. unitLabel, the permission flags and americanHeight are not
        // compared.
        if (value.compareTo(other.value) != 0) return false
        if (unit != other.unit) return false
        if (measureId != other.measureId) return false
        if (displayValue != other.displayValue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = descriptor.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + measureId.hashCode()
        result = 31 * result + displayValue.hashCode()
        return result
    }
}
