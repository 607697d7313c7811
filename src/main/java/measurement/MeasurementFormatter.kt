package measurement

import android.content.Context
import app.ui.util.getMeasurementSystemLabel
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes

/** Names a measurement system for the screen. */
object MeasurementFormatter {

    /** The system's label; without a context, its name. */
    fun format(context: Context?, system: MeasurementSystemTypes): String =
        context?.getMeasurementSystemLabel(system) ?: system.toString()
}
