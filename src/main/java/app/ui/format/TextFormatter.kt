package app.ui.format

import android.content.Context
import com.solnotor.mywellness.mare.R

/** The texts of values shown in lists. */
object TextFormatter {

    /** A distance in kilometers, e.g. "2.4 km". */
    fun format(context: Context, kilometers: Double): String = context.getString(R.string.find_facility_distance_km, kilometers)
}
