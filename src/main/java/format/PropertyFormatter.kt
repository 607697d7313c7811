package format

import android.content.Context
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.GenericPhysicalProperty
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import java.text.NumberFormat

/**
 * Shows a physical property's value and unit in the user's measurement system: distances (kept in
 * meters) as kilometres, or miles for US standard; other values as they are, in their own unit.
 */
object PropertyFormatter {

    private const val METERS_PER_MILE = 1609.344

    /** The value with [decimals] fraction digits at most, in the user's locale. */
    fun formatValue(context: Context, property: GenericPhysicalProperty, system: MeasurementSystemTypes, decimals: Int): String {
        val value = property.value ?: 0.0
        val shown = if (property.um == MeasurementUnitTypes.Meter) {
            if (system == MeasurementSystemTypes.UsStandard) value / METERS_PER_MILE else value / 1000
        } else value
        val format = NumberFormat.getNumberInstance(context.resources.configuration.locales[0])
        format.maximumFractionDigits = decimals
        return format.format(shown)
    }

    /** The unit label formatValue's number is in. */
    fun formatUnit(context: Context, property: GenericPhysicalProperty, system: MeasurementSystemTypes): String =
        when (property.um) {
            MeasurementUnitTypes.Meter ->
                context.getString(if (system == MeasurementSystemTypes.UsStandard) R.string.results_unit_miles else R.string.results_unit_km)
            MeasurementUnitTypes.Kcal -> context.getString(R.string.results_unit_kcal)
            MeasurementUnitTypes.Move -> context.getString(R.string.results_unit_moves)
            else -> ""
        }
}
