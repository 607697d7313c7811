/*
 * Declares map display settings (compass, my-location layer and button, style, padding) and two
 * ways to feed locations: a nullable listener, or a LiveData observed for a lifecycle owner.
 */
package map

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

interface MapControls {
    fun setCompassEnabled(enable: Boolean)
    fun setMyLocationEnabled(isEnabled: Boolean)
    fun setMyLocationButtonEnabled(isEnabled: Boolean)
    fun setMapStyle(style: String?)
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)
    fun setOnLocationChangedListener(onLocationChanged: ((location: Location) -> Unit)?)
    fun observeLocation(owner: LifecycleOwner, location: LiveData<Location>)
}
