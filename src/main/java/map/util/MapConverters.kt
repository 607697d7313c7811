package map.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import geo.GeoPoint

/**
 * Converts between the app's positions and Google Maps' types.
 */
object MapConverters {
    fun toLatLng(point: GeoPoint): LatLng = LatLng(point.latitude, point.longitude)

    fun toGeoPoint(latLng: LatLng): GeoPoint = GeoPoint(latLng.latitude, latLng.longitude)

    fun toModel(latLng: LatLng): GeoPoint = toGeoPoint(latLng)

    /**
     * Draws the drawable at its intrinsic size (1x1 at least) into a bitmap marker icon.
     */
    fun toBitmapDescriptor(drawable: Drawable): BitmapDescriptor {
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
