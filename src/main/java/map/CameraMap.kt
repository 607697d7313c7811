package map

import android.location.Location
import androidx.lifecycle.LiveData
import app.map.CameraController
import geo.GeoPoint

interface CameraMap {
    fun getCameraPosition(): GeoPoint
    /**
     * Defaults are read at call time, so any omitted value keeps the camera's current position,
     * zoom or tilt.
     */
    fun move(to: GeoPoint = getCameraPosition(),
             zoom: Float = getZoom(),
             tilt: Float = getTilt(),
             duration: Int? = null, listener: CameraController.CameraAnimationCallback? = null)

    fun getZoom(): Float
    fun getTilt(): Float
    fun move(points: List<GeoPoint>, padding: Int = 0, duration: Int? = null, listener: CameraController.CameraAnimationCallback? = null)
    fun addOnUserDragEventListener(listener: () -> Unit, tag: String? = null)
    fun addOnCameraMoveEventListener(listener: () -> Unit, withDelay: Boolean = true, tag: String? = null)
    /**
     * Returns a new LiveData; locations failing the filter are not passed on.
     */
    fun filterLocation(location: LiveData<Location>, filter: (Location) -> Boolean): LiveData<Location>
}
