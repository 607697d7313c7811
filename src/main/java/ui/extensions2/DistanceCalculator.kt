package ui.extensions2

import android.location.Location
import com.solnotor.mywellness.sdk.android.core.model.Facility2

/** How far a facility is from a position. */
object DistanceCalculator {

    /** The distance in meters between [facility]'s position and [position]. */
    fun distance(facility: Facility2, position: Location): Float {
        val result = FloatArray(1)
        Location.distanceBetween(facility.latitude ?: 0.0, facility.longitude ?: 0.0, position.latitude, position.longitude, result)
        return result[0]
    }
}
