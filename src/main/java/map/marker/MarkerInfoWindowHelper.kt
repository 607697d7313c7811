package map.marker

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.livedata.filterNonNull
import app.map.MarkerManager.MarkerOpt
import com.google.android.gms.maps.model.Marker
import com.squareup.picasso.Callback
import com.solnotor.mywellness.mare.R
import map.navigation.NavigationLauncher
import map.util.MapConverters
import ui.extensions2.ImageLoader

class MarkerInfoWindowHelper {

    private val handler = Handler(Looper.getMainLooper())

    private var refreshedMarkerId: String? = null

    /**
     * One inflated view is reused for every marker, so each call overwrites the icon, texts and
     * listeners set for the previous marker.
     */
    private var infoWindowView : View

    private val actions = MutableLiveData<InfoWindowAction>()

    val events: LiveData<InfoWindowAction>
        get() = actions.filterNonNull()

    constructor(context: Context) {
        val layoutId = R.layout.view_map_marker_infowindow
        // context must be an Activity; any other context fails this cast.
        val inflater = (context as Activity).layoutInflater
        val view = inflater.inflate(layoutId, null)

        this.infoWindowView = view
    }

    @SuppressLint("ClickableViewAccessibility")
    fun createInfoWindowView(markerOpt: MarkerOpt, marker: Marker) : View {
        // Grab the view
        val infoWindowView = this.infoWindowView

        // Build the marker icon
        val logoView = infoWindowView.findViewById<ImageView>(R.id.markerInfowindowIconView)
        // A null or empty tooltip clears the icon so the shared view shows no image left from
        // another marker.
        if (markerOpt.tooltip.isNullOrEmpty()) {
            logoView.setImageDrawable(null)
        } else {
            ImageLoader.load(logoView, markerOpt.tooltip!!, MarkerImageCallback(marker, this))
        }

        // Build the marker texts
        val tvTitle = infoWindowView.findViewById<TextView>(R.id.markerInfowindowTitleView)
        tvTitle.text = markerOpt.title

        val tvSnippet = infoWindowView.findViewById<TextView>(R.id.markerInfowindowSnippetView)
        tvSnippet.text = markerOpt.snippet

        // Grab the redirect to native navigation button
        val btnAutomaticNavigation = infoWindowView.findViewById<ImageButton>(R.id.btnMarkerInfowindowRedirectNavigationView)
        // The button is optional in the layout, and navigation starts from the marker's current
        // position.
        if (btnAutomaticNavigation != null) {
            // Setup UI Click Listener
            btnAutomaticNavigation.setOnTouchListener { _, event ->
                // Dispatch the action on touch up
                if (event.action == MotionEvent.ACTION_UP) {
                    // Grab the position
                    val latLng = marker.position

                    // Grab the context
                    val context = infoWindowView.context

                    // Call for the event
                    NavigationLauncher.launch(context as Activity, MapConverters.toModel(latLng))
                }

                // Consume it anyway
                true
            }
        }

        // Setup standard Click Listener that will be deferred to the host
        infoWindowView.findViewById<View>(R.id.markerInfowindowContainerView)
                .setOnTouchListener { _, event ->
                    // Dispatch the action on touch up
                    if (event.action == MotionEvent.ACTION_UP) {
                        // Call for the event
                        actions.setValue(InfoWindowAction(markerOpt))
                    }

                    // Consume it anyway
                    true
                }

        // Wrap up
        return infoWindowView
    }

    /**
     * Keeps the marker and helper so the window can be re-shown through the helper's main-thread
     * handler.
     */
    private class MarkerImageCallback(private val marker: Marker, private val helper: MarkerInfoWindowHelper) : Callback {
        override fun onError() { /* noop */ }

        override fun onSuccess() {
            // Re-showing makes the map draw the info window again from the view's current content.
            // Nothing happens if the window was closed in the meantime or was already re-shown
            // for this marker.
            if (marker.isInfoWindowShown && helper.refreshedMarkerId != marker.id) {
                helper.refreshedMarkerId = marker.id
                helper.handler.post { marker.showInfoWindow() }
            }
        }
    }

    /**
     * actionTag defaults to null, and the container touch always sends it without a tag.
     */
    data class InfoWindowAction(val markerOpt: MarkerOpt, val actionTag : String? = null)
}
