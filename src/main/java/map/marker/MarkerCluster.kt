/*
 * Wraps a maps-utils ClusterManager and its default renderer for one GoogleMap. Items are added or
 * removed here, and the manager groups them into clusters. Click callbacks are converted from
 * library types into Item and Group. enable hooks the manager into the map's camera-idle,
 * marker-click and info-window-click listeners, and disable sets camera-idle and info-window back
 * to null and empties the clusters. Item changes appear only after cluster() runs: removeItems and
 * disable call it themselves, while addItems and clearItems do not.
 */
package map.marker

import android.content.Context
import app.map.MarkerManager.MarkerOpt
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import geo.GeoPoint
import map.util.MapConverters

/**
 * Groups the map's markers into clusters (maps-utils' ClusterManager) while enabled.
 */
class MarkerCluster(context: Context, private val map: GoogleMap) {

    /** One marker option in the cluster, with the tag it was added under. */
    class Item(val opt: MarkerOpt, val tag: String?) : ClusterItem {
        /**
         * An option with no position is placed at latitude 0, longitude 0.
         */
        override fun getPosition(): LatLng = MapConverters.toLatLng(opt.position ?: GeoPoint(0.0, 0.0))
        override fun getTitle(): String? = opt.title
        override fun getSnippet(): String? = opt.snippet
    }

    /** A group of items drawn as one cluster marker. */
    class Group(val position: GeoPoint, val items: Collection<Item>)

    private val manager = ClusterManager<Item>(context, map)
    private val renderer = DefaultClusterRenderer(context, map, manager)

    init {
        /**
         * The renderer is set at construction, so the markers are drawn by the same renderer that
         * getItem reads back from.
         */
        manager.renderer = renderer
    }

    fun enable() {
        map.setOnCameraIdleListener(manager)
        map.setOnMarkerClickListener(manager)
        map.setOnInfoWindowClickListener(manager)
    }

    fun disable() {
        map.setOnCameraIdleListener(null)
        map.setOnInfoWindowClickListener(null)
        manager.clearItems()
        manager.cluster()
    }

    fun setOnClusterClick(listener: ((Group) -> Boolean)?) {
        // A null listener clears the library callback; otherwise each cluster reaches the listener
        // with its position converted to a GeoPoint and its items unchanged.
        manager.setOnClusterClickListener(listener?.let { l ->
            ClusterManager.OnClusterClickListener<Item> { cluster ->
                l(Group(MapConverters.toGeoPoint(cluster.position), cluster.items))
            }
        })
    }

    fun setOnClusterItemClick(listener: ((Item) -> Boolean)?) {
        // A null listener clears the callback, and the listener's return value is passed straight
        // back to the library.
        manager.setOnClusterItemClickListener(listener?.let { l ->
            ClusterManager.OnClusterItemClickListener<Item> { item -> l(item) }
        })
    }

    fun setOnInfoWindowClick(listener: ((Item) -> Unit)?) {
        manager.setOnClusterItemInfoWindowClickListener(listener?.let { l ->
            ClusterManager.OnClusterItemInfoWindowClickListener<Item> { item -> l(item) }
        })
    }

    fun addItems(items: Collection<Item>) {
        manager.addItems(items)
    }

    fun removeItems(items: Collection<Item>) {
        manager.removeItems(items)
        manager.cluster()
    }

    fun clearItems() = manager.clearItems()

    fun cluster() = manager.cluster()

    /**
     * Read from the clustering algorithm, so the list is a snapshot copy and not a live view.
     */
    fun allItems(): List<Item> = manager.algorithm.items.toList()

    /** The item a rendered marker stands for, or null for a cluster marker. */
    fun getItem(marker: Marker): Item? = renderer.getClusterItem(marker)
}
