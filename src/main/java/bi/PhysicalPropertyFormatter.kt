package bi

import android.content.Context
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import java.text.NumberFormat

/** Formats a result's property value for the user's measurement system. */
object PhysicalPropertyFormatter {

    /**
     * A duration in seconds as h:mm:ss (m:ss under an hour); other values in the user's system
     * (metric base units are converted for [MeasurementSystemTypes.UsStandard]: kg to lbs, meters
     * to miles, cm to inches, km/h to mph) with at most two decimals.
     */
    fun formatPhysicalPropertyValue(
        context: Context,
        value: Double,
        measureType: PhysicalPropertyTypes?,
        baseUnit: MeasurementUnitTypes?,
        system: MeasurementSystemTypes
    ): String {
        if (measureType == PhysicalPropertyTypes.Duration || baseUnit == MeasurementUnitTypes.Sec) {
            val seconds = value.toLong()
            val hours = seconds / 3600
            return if (hours > 0) String.format("%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
            else String.format("%d:%02d", seconds / 60, seconds % 60)
        }
        val shown = if (system != MeasurementSystemTypes.UsStandard) value else when (baseUnit) {
            MeasurementUnitTypes.Kg -> value * 2.20462
            MeasurementUnitTypes.Meter -> value / 1609.344
            MeasurementUnitTypes.Cm -> value / 2.54
            MeasurementUnitTypes.Km_h -> value / 1.609344
            else -> value
        }
        return NumberFormat.getInstance(context.resources.configuration.locales[0]).apply { maximumFractionDigits = 2 }.format(shown)
    }
}
