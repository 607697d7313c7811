/*
 * Declares the camera side of a map. It reads the current position, zoom and tilt, and moves the
 * camera to a point or fits it around points, each with an optional duration and completion
 * callback. It also registers drag and move listeners under an optional key and derives a filtered
 * location stream.
 */
package map

import android.location.Location
import androidx.lifecycle.LiveData
import app.map.CameraController
import geo.GeoPoint

interface CameraMap {
    val cameraPosition: GeoPoint?
    /**
     * Omitted duration moves the camera at once; with a duration the move is animated.
     */
    fun moveCamera(to: GeoPoint,
             zoom: Float,
             tilt: Float,
             durationMs: Int? = null, callback: CameraController.CameraAnimationCallback? = null)

    val zoom: Float
    val tilt: Float
    fun fitBounds(points: List<GeoPoint>, padding: Int = 0, durationMs: Int? = null, callback: CameraController.CameraAnimationCallback? = null)
    fun addUserDragListener(callback: () -> Unit, key: String? = null)
    fun addCameraMoveListener(callback: () -> Unit, isUserInteraction: Boolean = true, key: String? = null)
    fun filterLocation(locationSource: LiveData<Location>, filter: ((Location) -> Boolean)?): LiveData<Location>
}
