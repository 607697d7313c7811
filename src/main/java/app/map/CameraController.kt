/*
 * Wraps a GoogleMap camera behind CameraMap. It moves or animates the camera to a point or to fit
 * a set of points, reports tilt, zoom and target, and turns a LiveData of locations into one that
 * pans the camera to each accepted fix. Camera-move-start events from the map reach one listener
 * set in init, which passes them in order to every listener added through the two add methods. A
 * null duration means an instant move and a non-null one means an animation.
 */
package app.map

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import map.util.MapConverters
import geo.GeoPoint
import geo.GeoPoints
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import map.CameraMap

class CameraController(
    private val controller: GoogleMap
) : CameraMap {

    /**
     * Entries run in the order they were added, and duplicates are kept, so adding the same
     * callback twice calls it twice.
     */
    private val navigationListener: ArrayList<Pair<String?, GoogleMap.OnCameraMoveStartedListener>> = ArrayList<Pair<String?, GoogleMap.OnCameraMoveStartedListener>>()

    fun interface CameraAnimationCallback {
        fun onCameraAnimation()
    }

    init {
        // GoogleMap keeps only one move-started listener, so setting it here replaces any other;
        // further observers must register through this class.
        controller.setOnCameraMoveStartedListener(object : GoogleMap.OnCameraMoveStartedListener {
            override fun onCameraMoveStarted(reason: Int) {
                this@CameraController.dispatchOnCameraMoveStarted(reason)
            }
        })
    }

    private fun dispatchOnCameraMoveStarted(reason: Int) {
        for (entry in this.navigationListener) {
            entry.second.onCameraMoveStarted(reason)
        }
    }

    override fun addCameraMoveListener(callback: () -> Unit, isUserInteraction: Boolean, key: String?) {
        navigationListener.add(Pair(key, object : GoogleMap.OnCameraMoveStartedListener {
            override fun onCameraMoveStarted(reason: Int) {
                val isUser = reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
                // With isUserInteraction true the callback runs for every move; with false, a move
                // with reason REASON_GESTURE is skipped and only moves from other reasons trigger
                // it.
                if (isUserInteraction || !isUser) {
                    callback()
                }
            }
        }))
    }

    override fun addUserDragListener(callback: () -> Unit, key: String?) {
        navigationListener.add(Pair(key, object : GoogleMap.OnCameraMoveStartedListener {
            override fun onCameraMoveStarted(reason: Int) {
                val isUser = reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
                if (isUser) {
                    callback()
                }
            }
        }))
    }

    override fun fitBounds(points: List<GeoPoint>, padding: Int, durationMs: Int?, callback: CameraAnimationCallback?) {
        val builder = LatLngBounds.Builder()
        for (point in points) {
            builder.include(MapConverters.toLatLng(point))
        }
        // build() needs at least one included point, so points must not be empty.
        val bounds = builder.build()
        // padding is in pixels and is left clear on every side of the bounds.
        val update = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        animateOrMoveCamera(move = update, durationMs = durationMs, callback = callback)
    }

    override fun moveCamera(to: GeoPoint, zoom: Float, tilt: Float, durationMs: Int?, callback: CameraAnimationCallback?) {
        val position = CameraPosition.Builder()
            .target(MapConverters.toLatLng(to))
            .zoom(zoom)
            .tilt(tilt)
            .build()
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(position)
        animateOrMoveCamera(move = cameraUpdate, durationMs = durationMs, callback = callback)
    }

    override fun filterLocation(locationSource: LiveData<Location>, filter: ((Location) -> Boolean)?): LiveData<Location> {
        val location = MediatorLiveData<Location>()
        // Null values from the source are dropped here, so every later step sees a non-null
        // Location.
        location.addSource(locationSource) { value ->
            value?.let {
                location.setValue(it)
            }
        }
        val source: MediatorLiveData<Location> = if (filter != null) {
            val filtered = MediatorLiveData<Location>()
            filtered.addSource(location) { update ->
                if (filter.invoke(update)) filtered.setValue(update)
            }
            filtered
        } else location
        // The mapping runs only while the returned LiveData has an active observer; each accepted
        // location stops any running animation, then pans to it and keeps the current zoom and
        // tilt.
        return source.map { update ->
            controller.stopAnimation()
            // The !! holds because the first mediator never forwards null.
            controller.animateCamera(CameraUpdateFactory.newLatLng(MapConverters.toLatLng(GeoPoints.fromLocation(update!!))))
            update
        }
    }

    override val tilt: Float
        get() = controller.cameraPosition.tilt

    override val zoom: Float
        get() = controller.cameraPosition.zoom

    override val cameraPosition: GeoPoint?
        get() {
            val target = controller.cameraPosition.target
            return MapConverters.toGeoPoint(target)
        }

    /**
     * A null move does nothing; a non-null duration animates over that many milliseconds, and a
     * null duration jumps at once.
     */
    private fun animateOrMoveCamera(move: CameraUpdate?, durationMs: Int?, callback: CameraAnimationCallback?) {
        if (move == null) return
        if (durationMs != null) {
            val callbackWrapper = object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                }

                override fun onCancel() {
                }
            }
            if (callback != null) {
                callback.onCameraAnimation()
            }
            controller.animateCamera(move, durationMs, callbackWrapper)
        } else {
            controller.moveCamera(move)
        }
    }
}
