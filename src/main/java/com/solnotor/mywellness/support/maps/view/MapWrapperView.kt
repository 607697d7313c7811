/*
 * FrameLayout that inflates a layout containing a Google MapView, forwards host lifecycle calls to
 * it, and exposes map helpers as LiveData. When getMapAsync delivers the map, it goes straight
 * into mapSource, which feeds the controls and marker helpers. The camera helper waits on
 * cameraMapSource, which is filled only after the first map-loaded callback, and that same
 * callback also fades the view in. The synchronized getters build each mapped LiveData once and
 * cache it. Hosts must call createMap, startMap, resumeMap, pauseMap, stopMap, destroyMap,
 * lowMemoryMap and saveMapState from the matching lifecycle events, as MapView requires.
 */
package com.solnotor.mywellness.support.maps.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map


import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.solnotor.mywellness.mare.R

import app.map.CameraController
import app.map.GoogleMapController
import app.map.MarkerManager

import map.CameraMap
import map.MapControls
import map.MapMarkers

import views.hide
import views.show

class MapWrapperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val mapSource: MutableLiveData<GoogleMap> = MutableLiveData()
    private var cameraManagerLiveData: LiveData<CameraMap>? = null
    private val cameraMapSource: MutableLiveData<GoogleMap> = MutableLiveData()
    private var elementManagerLiveData: LiveData<MapMarkers>? = null
    private var behaviorManagerLiveData: LiveData<MapControls>? = null
    private val mapView: MapView

    init {
        View.inflate(context, R.layout.view_map_wrapper, this)

        var useMipMaps = true
        // defStyleAttr is passed as both the default style attribute and the default style
        // resource.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MapWrapperView, defStyleAttr, defStyleAttr)
        // Index 0 is the first attribute in the MapWrapperView styleable, and it defaults to true
        // when the attribute is not set.
        useMipMaps = typedArray.getBoolean(0, useMipMaps)
        typedArray.recycle()

        // Stay transparent until the map has finished loading
        if (useMipMaps) {
            alpha = 0.0f
        }

        mapView = findViewById(R.id.internalMapView)

        // This callback runs on the main thread, which is why setValue can be used here, while the
        // loaded callback below uses postValue.
        mapView.getMapAsync { googleMap ->
            mapSource.setValue(googleMap)

            googleMap.setOnMapLoadedCallback {
                if (useMipMaps) {
                    alpha = 1.0f
                }

                cameraMapSource.postValue(googleMap)

                // Unregistering after the first load stops later load events from re-posting the
                // map or touching alpha again.
                googleMap.setOnMapLoadedCallback(null)
            }
        }
    }

    fun createMap(savedInstanceState: Bundle?) = mapView.onCreate(savedInstanceState)

    fun destroyMap() = mapView.onDestroy()

    fun lowMemoryMap() = mapView.onLowMemory()

    @Synchronized
    fun getBehaviorManagerLiveData(): LiveData<MapControls> {
        // Returning the cached instance means every caller shares one transformation instead of
        // each getting its own controller.
        var liveData = behaviorManagerLiveData
        if (liveData != null) {
            return liveData
        }

        // The mapping runs once per value emitted by mapSource, and in this view that is the
        // single map delivered by getMapAsync.
        liveData = mapSource.map { googleMap ->
            GoogleMapController(context, googleMap)
        }

        behaviorManagerLiveData = liveData
        return liveData
    }

    @Synchronized
    fun getCameraManagerLiveData(): LiveData<CameraMap> {
        var liveData = cameraManagerLiveData
        if (liveData != null) {
            return liveData
        }

        liveData = cameraMapSource.map { googleMap ->
            CameraController(googleMap)
        }

        cameraManagerLiveData = liveData
        return liveData
    }

    @Synchronized
    fun getElementManagerLiveData(): LiveData<MapMarkers> {
        var liveData = elementManagerLiveData
        if (liveData != null) {
            return liveData
        }

        // The marker manager also receives this wrapper view itself.
        liveData = mapSource.map { googleMap -> MarkerManager(context, this, googleMap) }

        elementManagerLiveData = liveData
        return liveData
    }

    fun pauseMap() = mapView.onPause()

    fun resumeMap() = mapView.onResume()

    fun saveMapState(bundle: Bundle?) {
        // A null bundle is ignored rather than passed on to MapView.
        if (bundle == null) {
            return
        }
        mapView.onSaveInstanceState(bundle)
    }

    fun startMap() = mapView.onStart()

    fun stopMap() = mapView.onStop()

    /**
     * Listeners go to the overlay view instead of this wrapper, which is hidden when the listener
     * is null and shown otherwise.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        val v = findViewById<View>(R.id.internalMapClickableLayerView)

        if (listener == null) {
            v.hide()
        } else {
            v.show()
        }

        v.setOnClickListener(listener)
    }
}
