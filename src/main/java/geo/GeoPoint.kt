package geo

/**
 * A position on the map in degrees, as the map module passes it between the app and Google Maps.
 */
data class GeoPoint(val latitude: Double, val longitude: Double)
