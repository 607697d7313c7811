package com.solnotor.mywellness.support.maps.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * Wraps the map so that touches on a shown info window reach the window's view: the map draws info
 * windows as bitmaps, so the touch is shifted into the bound view's coordinates and dispatched to it.
 */
class MapInfoWindowWrapperLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private var map: GoogleMap? = null
    private var markerOffset: ((Marker) -> Int)? = null
    private var marker: Marker? = null
    private var infoWindow: View? = null

    /** The offset gives the height of the marker's icon, which the window sits above. */
    fun attach(map: GoogleMap, markerOffset: (Marker) -> Int) {
        this.map = map
        this.markerOffset = markerOffset
    }

    fun bindInfoWindow(marker: Marker, infoWindow: View) {
        this.marker = marker
        this.infoWindow = infoWindow
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        var handled = false
        val map = map
        val marker = marker
        val infoWindow = infoWindow
        if (map != null && marker != null && infoWindow != null && marker.isInfoWindowShown) {
            val point = map.projection.toScreenLocation(marker.position)
            val copy = MotionEvent.obtain(ev)
            val offset = markerOffset?.invoke(marker) ?: 0
            copy.offsetLocation((-point.x + infoWindow.width / 2).toFloat(),
                (-point.y + infoWindow.height + offset).toFloat())
            handled = infoWindow.dispatchTouchEvent(copy)
            copy.recycle()
        }
        return handled || super.dispatchTouchEvent(ev)
    }
}
