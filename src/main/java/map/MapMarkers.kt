/*
 * Declares marker and polyline management under optional string tags, with bulk visibility and
 * clearing, and a LiveData stream of info-window actions.
 */
package map

import androidx.lifecycle.LiveData
import app.map.MarkerManager.MarkerOpt
import app.map.MarkerManager.PolylineOpt
import map.marker.MarkerInfoWindowHelper.InfoWindowAction

interface MapMarkers {
    fun addMarker(marker: MarkerOpt, tag: String? = null)
    fun removeMarker(tag: String?)
    fun addPolyline(polyline: PolylineOpt, tag: String? = null)
    fun setMarkersVisible(visible: Boolean)
    fun clear2()
    fun getMarkerEvents(): LiveData<InfoWindowAction>
    fun addMarkers(markers: List<MarkerOpt>, tag: String?)
}
