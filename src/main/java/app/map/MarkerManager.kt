/*
 * Manages the markers and polylines that the app draws on one GoogleMap, keeping each marker
 * either as a plain map marker or as an item in a MarkerCluster. The clustered flag chooses the
 * mode, and setMarkersVisible moves every marker across when the mode changes. In plain mode,
 * marker2infoMap links each Marker to the MarkerOpt it was built from, and tag2MarkerMap groups
 * markers by tag so a tag can be removed. Both click paths and the info window adapter look up
 * that MarkerOpt and publish it to selectedLiveData. The public mutators lock on this instance.
 */
package app.map

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.support.maps.view.MapInfoWindowWrapperLayout
import com.solnotor.mywellness.support.maps.view.MapWrapperView
import map.util.MapConverters
import geo.GeoPoint
import map.MapMarkers
import map.marker.MarkerCluster
import map.marker.MarkerInfoWindowHelper
import ui.extensions2.MultiMapUtils

@Suppress("PrivatePropertyName")
class MarkerManager(
    private val context: Context,
    mapWrapperView: MapWrapperView,
    private val map: GoogleMap,
) :  MapMarkers {

    companion object

    /**
     * Must be set before enableClustering or disableClustering runs, because addMarkers and the
     * info window lookups branch on it.
     */
    private var clustered = false

    private val infoWindowWrapper: MapInfoWindowWrapperLayout =
        mapWrapperView.findViewById(R.id.internalInfoWindowWrapperView)

    private val eventSource = MarkerInfoWindowHelper(context)

    private val clusterManager = MarkerCluster(context, map)
    /**
     * A null tag is a valid key and groups untagged markers together.
     */
    private val tag2MarkerMap = HashMap<String?, MutableList<Marker>>()
    private val tag2PolylineMap = HashMap<String?, MutableList<Polyline>>()
    private val marker2infoMap = HashMap<Marker, MarkerOpt>()

    private val selectedLiveData = MutableLiveData<MarkerOpt?>()

    private val color =  Color.parseColor("#DB4437")

    private val pinIconRes =  R.drawable.ic_pin


    /**
     * The maps are still empty here, so turning clustering on only wires listeners and starts the
     * manager in clustered mode.
     */
    init {
        setMarkersVisible(true)
        setupInfoWindow(map)
    }

    private fun enableClustering() {
        // prepare ClusterMarkerManager
        clusterManager.apply {
            enable()
            // zoom on cluster click
            setOnClusterClick {
                map.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder()
                            .target(MapConverters.toLatLng(it.position))
                            .zoom(map.cameraPosition.zoom + 2f)
                            .build()
                    )
                )
                false
            }
            // Plain marker clicks are turned off so that selection in clustered mode comes only
            // from cluster item clicks.
            map.setOnMarkerClickListener(null)
            setOnClusterItemClick { selectedLiveData.setValue(it.opt); false }
        }


        clusterManager.apply {
            // Markers with no entry in marker2infoMap are skipped, because there is no MarkerOpt
            // to rebuild them from.
            addItems(tag2MarkerMap.map { (tag, markers) ->
                markers.mapNotNull { marker ->
                    marker2infoMap[marker]?.let { item -> createClusterItem(item, tag) }
                }
            }.flatten())
            cluster()
        }

        // remove all markers
        tag2MarkerMap.apply {
            // Plain markers are removed only after their items are in the cluster, so each marker
            // is still on the map in one form or the other.
            values.flatten().forEach(Marker::remove)
            clear()
        }

        marker2infoMap.clear()
    }

    private fun setupInfoWindow(map: GoogleMap) {
        // InfoWindow Handling
        map.setOnInfoWindowClickListener(null)
        clusterManager.setOnInfoWindowClick(null)  // remove any existing info window click listener from ClusterManager

        infoWindowWrapper.attach(map) { getInfoWindowOffset(it) }
        map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {

            // Picks the lookup for the current mode, because a Marker object means something
            // different in each mode.
            fun resolveMarkerOpt(marker: Marker): MarkerOpt? {
                return if (clustered) {
                    clusterManager.getItem(marker)?.opt
                } else marker2infoMap[marker]
            }

            override fun getInfoContents(marker: Marker): View? {
                val opt = resolveMarkerOpt(marker) ?: return null

                // emit event
                selectedLiveData.setValue(opt)

                if (!opt.visible) return null

                return eventSource.createInfoWindowView(opt, marker).apply {
                    infoWindowWrapper.bindInfoWindow(marker, this)
                }
            }

            override fun getInfoWindow(marker: Marker): View? {
                // A non-null view returned here replaces the whole default window frame, not only
                // its contents.
                return getInfoContents(marker)
            }
        })
    }

    // Height of the marker icon, used to place the info window above it
    private fun getInfoWindowOffset(marker: Marker): Int {
        val opt = if (clustered) {
            clusterManager.getItem(marker)?.opt
        } else marker2infoMap[marker]

        return opt?.icon?.intrinsicHeight ?: run {
            Log.d("MWEManager", "No MarkerOpt retrieved for marker :: $marker")
            0
        }
    }


    private fun disableClustering() {

        clusterManager.apply {
            disable()
            setOnClusterClick(null)
        }

        // In plain mode, selection comes from the map's own marker click listener.
        map.setOnMarkerClickListener {
            onMarkerSelected(it)
        }

        clusterManager.let {
            it.setOnClusterItemClick(null)

            // move the clustered items back to plain markers, grouped by tag
            HashMap<String?, MutableList<MarkerOpt>>().apply {
                // Items are regrouped by tag so addMarkers keeps each marker under the tag it had.
                // Because clustered is already false, addMarkers creates plain markers.
                for (item in it.allItems()) {
                    MultiMapUtils.add(this, item.tag, item.opt)
                }
            }.let { tag2InfoMap ->
                for ((tag, optList) in tag2InfoMap) {
                    addMarkers(optList, tag)
                }
            }


            // Cluster items are cleared only after the plain markers have been created from them.
            it.clearItems()
        }
    }

    private fun onMarkerSelected(marker: Marker): Boolean {
        selectedLiveData.setValue(marker2infoMap[marker])
        return false
    }

    /**
     * Changes the MarkerOpt in place. The default tint is set only when the option also has no
     * icon, so a caller's own icon without a tint is drawn untinted.
     */
    private fun applyDefaults(opt: MarkerOpt) {
        if (opt.icon == null) {
            if (opt.tint == null) opt.tint = color

            opt.icon = ContextCompat.getDrawable(context, pinIconRes)
        }
    }

    private fun createClusterItem(opt: MarkerOpt, tag: String?): MarkerCluster.Item = MarkerCluster.Item(opt, tag)

    private fun toMarkerOptions(opt: MarkerOpt): MarkerOptions {
        return MarkerOptions().apply {
            opt.position?.let { position(MapConverters.toLatLng(it)) }

            opt.icon?.let {
                // setTint changes the Drawable object itself, so every holder of that Drawable
                // sees the tint.
                opt.tint?.let { color -> it.setTint(color) }
                icon(MapConverters.toBitmapDescriptor(it))
            }
            opt.flat?.let { flat(it) }
            opt.title?.let { title(it) }
            opt.snippet?.let { snippet(it) }
        }
    }

    private fun toPolylineOptions(opt: PolylineOpt): PolylineOptions {
        return PolylineOptions().apply {
            addAll(opt.points.map { MapConverters.toLatLng(it) })
            opt.color?.let { color(it) }
            opt.width?.let { width(it) }
        }
    }


    // \\// PUBLIC ACCESSORS \\//


    override fun setMarkersVisible(visible: Boolean) {
        // The flag is updated before the switch so that markers re-added during the switch go to
        // the new mode.
        clustered = visible

        if (visible) {
            enableClustering()
        } else {
            disableClustering()
        }
    }

    override fun addMarker(opt: MarkerOpt, tag: String?): Unit = synchronized(this) {
        applyDefaults(opt)

        if (clustered) {
            // Add to cluster
            clusterManager.apply {
                addItems(listOf(createClusterItem(opt, tag)))
                cluster()
            }
        } else {
            // If the map returns null, the marker is not recorded anywhere.
            map.addMarker(toMarkerOptions(opt))?.let { m ->
                marker2infoMap[m] = opt
                MultiMapUtils.add(tag2MarkerMap, tag, m)
            }
        }
    }

    override fun getMarkerEvents() = eventSource.events


    override fun addPolyline(opt: PolylineOpt, tag: String?): Unit = synchronized(this) {
        val polyline = map.addPolyline(toPolylineOptions(opt))
        MultiMapUtils.add(tag2PolylineMap, tag, polyline)
    }


    override fun removeMarker(tag: String?): Unit = synchronized(this) {
        if (clustered) {
            // Removes only the items whose tag is equal to the given one, which can be null.
            clusterManager.removeItems(clusterManager.allItems().filter { it.tag == tag })
        } else {
            tag2MarkerMap[tag]?.let {
                it.forEach { m ->
                    marker2infoMap.remove(m)
                    m.remove()
                }
                // The tag's key stays in the map with an empty list.
                it.clear()
            }
        }
    }


    /**
     * Drops the bookkeeping first, then clears the cluster items, and finally calls map.clear,
     * which removes every marker and polyline from the map. The clustered mode is unchanged.
     */
    override fun clear2(): Unit = synchronized(this) {
        // clear the references
        tag2MarkerMap.clear()
        marker2infoMap.clear()

        // clear clusters
        clusterManager.apply { clearItems();cluster() }

        // clear polylines
        tag2PolylineMap.clear()

        // clear all data on the map
        map.clear()
    }



    /**
     * Defaults are applied to every option before either branch runs. In plain mode, options whose
     * marker the map did not create are silently left out of both maps.
     */
    override fun addMarkers(optList: List<MarkerOpt>, tag: String?): Unit = synchronized(this) {
        optList.forEach(::applyDefaults)

        if (clustered) {
            clusterManager.apply {
                addItems(optList.map { createClusterItem(it, tag) })
                cluster()
            }
        } else {
            optList.map { opt ->
                map.addMarker(toMarkerOptions(opt))?.also { marker2infoMap[it] = opt }
            }.filterNotNull().let { markers ->
                MultiMapUtils.addAll(tag2MarkerMap, tag, markers)
            }
        }
    }


    @Suppress("PropertyName")
    class MarkerOpt(block: (MarkerOpt.() -> Unit)? = null) {
        var position: GeoPoint? = null
        var tint: Int? = null
        var icon: Drawable? = null
        val flat: Boolean? = null
        var title: String? = null
        var snippet: String? = null
        var tooltip: String? = null
        var tag: Any? = null // user data
        val visible: Boolean = true

        init {
            // Runs the caller's block against this instance after the property initializers, so
            // the values it assigns are not overwritten.
            block?.let { this.let(it) }
        }

    }


    /**
     * Describes one polyline. Its points are added in order and joined in that order, and a null
     * color or width leaves the map's default in place.
     */
    class PolylineOpt(block: (PolylineOpt.() -> Unit)? = null) {
        val points: MutableList<GeoPoint> = mutableListOf()
        var color: Int? = null
        var width: Float? = null

        init {
            block?.let { this.let(it) }
        }
    }
}
