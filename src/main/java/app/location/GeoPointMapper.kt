package app.location

import android.location.Location
import geo.GeoPoint

/** A map position as the position distances are measured from. */
object GeoPointMapper {

    fun toDomain(point: GeoPoint): Location = Location("").apply {
        latitude = point.latitude
        longitude = point.longitude
    }
}
