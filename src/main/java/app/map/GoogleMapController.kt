/*
 * Configures a GoogleMap's controls and my-location layer. init turns off the toolbar and compass,
 * and the setters change controls, padding and style. observeLocation feeds the location dot from
 * a LiveData through LiveLocationSource instead of the map's own provider.
 */
package app.map

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.model.MapStyleOptions
import com.solnotor.mywellness.mare.R
import map.MapControls

/**
 * Enabling the location layer needs location permission at run time, so callers must hold it
 * first.
 */
@SuppressLint("MissingPermission")
internal class GoogleMapController(private val context: Context, private val controller: GoogleMap) : MapControls {

    class LiveLocationSource(private val data: LiveData<Location>, private val owner: LifecycleOwner) : LocationSource {
        private var mediator: MediatorLiveData<Location>? = null

        /**
         * Removing the previous mediator's observers first stops a repeated activate from
         * delivering each location twice. Null locations are skipped, and delivery follows the
         * owner's lifecycle, so updates pause while it is below STARTED.
         */
        override fun activate(listener: LocationSource.OnLocationChangedListener) {
            mediator?.removeObservers(owner)
            val location = MediatorLiveData<Location>()
            location.addSource(data) { it?.let { location.setValue(it) } }
            location.observe(owner) { it?.let(listener::onLocationChanged) }
            mediator = location
        }

        override fun deactivate() {
            mediator?.removeObservers(owner)
            mediator = null
        }
    }

    init {
        with(controller.uiSettings) {
            isMapToolbarEnabled = false
            isCompassEnabled = false
        }
    }

    private fun dispatchMyLocationClick(listener: ((Location) -> Unit)?, location: Location) {
        listener?.invoke(location)
    }

    override fun setOnLocationChangedListener(listener: ((Location) -> Unit)?) {
        // Despite the method name, the listener is attached to taps on the my-location dot, not to
        // location updates; passing null leaves a click listener that does nothing.
        controller.setOnMyLocationClickListener(fun (location: Location) {
            dispatchMyLocationClick(listener, location)
        })
    }

    override fun setCompassEnabled(enabled: Boolean) {
        controller.uiSettings.isCompassEnabled = enabled
    }

    override fun observeLocation(lifecycleOwner: LifecycleOwner, locationSource: LiveData<Location>) {
        controller.setLocationSource(LiveLocationSource(data = locationSource, owner = lifecycleOwner))
    }

    override fun setMapStyle(style: String?) {
        // Only the two known keys load a raw-resource style; any other string, or null, resets the
        // map to its default look.
        when (style) {
            "map_style_light" -> {
                val result = MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style_light_json)
                controller.setMapStyle(result)
            }
            "map_style_dark" -> {
                val result = MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style_dark_json)
                controller.setMapStyle(result)
            }
            else -> controller.setMapStyle(null)
        }
    }

    override fun setMyLocationButtonEnabled(enabled: Boolean) {
        controller.uiSettings.isMyLocationButtonEnabled = enabled
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        controller.isMyLocationEnabled = enabled
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        controller.setPadding(left, top, right, bottom)
    }
}
