/*
 * Builds GeoPoint values from an Android Location or from raw degrees.
 */
package geo

import android.location.Location

object GeoPoints {
    /**
     * Keeps only the latitude and longitude.
     */
    fun fromLocation(location: Location): GeoPoint = GeoPoint(location.latitude, location.longitude)
}

fun geoPointOf(latitude: Double, longitude: Double): GeoPoint = GeoPoint(latitude, longitude)
