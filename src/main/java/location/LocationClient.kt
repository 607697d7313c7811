/*
 * Builds a location request from a configuration block and turns GPS updates into LiveData. Each
 * LiveData that gets registered is paired with its listener in a map, so passing that same
 * LiveData to removeLocationUpdates unregisters its listener.
 */
package location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** What a location request asks for: [setInterval] is the time between fixes in milliseconds. */
class LocationRequestConfig(build: LocationRequestConfig.() -> Unit) {
    var interval: Long = 0L
        private set

    /**
     * The build block runs in the constructor, so interval holds whatever the block set, or 0 when
     * it set nothing.
     */
    init {
        build()
    }

    fun setInterval(milliseconds: Long) {
        interval = milliseconds
    }
}

/**
 * The device's position from Android's location service (GPS). Without the location permission
 * no fix comes.
 */
class LocationClient(private val context: Context) {

    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = mutableMapOf<LiveData<Location>, LocationListener>()

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(config: LocationRequestConfig): LiveData<Location> {
        val data = MutableLiveData<Location>()
        // Without fine-location permission the LiveData is returned with no listener behind it, so
        // removing it later does nothing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return data
        val listener = LocationListener { data.postValue(it) }
        // Keyed by the returned LiveData itself, which is how removeLocationUpdates finds the
        // listener.
        listeners[data] = listener
        // A minimum distance of 0 applies no distance filter, and updates are delivered on the
        // main looper.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, config.interval, 0f, listener, Looper.getMainLooper())
        return data
    }

    fun removeLocationUpdates(updates: LiveData<Location>) {
        listeners.remove(updates)?.let { manager.removeUpdates(it) }
    }
}
