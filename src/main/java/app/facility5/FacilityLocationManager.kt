/*
 * Finds a nearby facility by chaining one location fix into a repository search. findFacilities()
 * records the filters, creates the output LiveData and repository once, and replaces any running
 * location request with a new one at a 10-second interval before returning the output. The first
 * location received stops updates and starts a search around it. The first matching facility from
 * that search is published to the output. Every observer is attached with observeForever, so each
 * one is removed when it is replaced and again in onCleared.
 */
package app.facility5

import analytics.AnalyticsTracker
import android.content.Context
import android.location.Location
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.facility2.FacilityService
import com.solnotor.mywellness.sdk.android.core.model.FacilityModel
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import facility.FacilityRepository
import location.LocationClient
import location.LocationRequestConfig
import resource.Resource
import resource.ResultCallback

internal class FacilityLocationManager : ViewModel() {
    companion object {
        /**
         * Search radius passed to the repository. The debug value applies when
         * AnalyticsTracker.isDebug is set.
         */
        private const val DISTANCE = 500
        private const val DISTANCE_DEBUG = 5000
    }

    private var facilitiesLiveData: LiveData<Resource<List<FacilityModel>>>? = null
    private var facilityLiveData: MutableLiveData<FacilityModel>? = null
    private var filterChainId: String = ""
    private var filterFacility: List<FacilityItem> = ArrayList()
    private var locationClient: LocationClient? = null
    private var locationLiveData: LiveData<Location>? = null
    private val locationObserver: Observer<Location> = Observer { location -> onLocationChanged(location) }
    private var repository: FacilityRepository? = null

    private val facilitiesObserver = object : ResultCallback<List<FacilityModel>>() {

        override fun onSuccess(data: List<FacilityModel>) {
            // With a filter, the first facility in the repository's list whose id matches a filter
            // entry's facilityId wins.
            val facility = if (filterFacility.isNotEmpty()) {
                val filterIds = filterFacility.map { it.facilityId }
                data.firstOrNull { it.id in filterIds }
            } else {
                data.firstOrNull()
            }
            // Empty data, or no entry matching the filter, publishes nothing, so observers keep the
            // previous facility.
            facility?.let {
                Log.d(
                    "FacilityLocationManager",
                    "found a facility name=${it.name}, id=${it.id}"
                )
                facilityLiveData?.setValue(it)
            }
        }
    }

    fun findFacilities(
        filterChainId: String,
        filterFacility: List<FacilityItem> = ArrayList(),
        context: Context
    ): LiveData<FacilityModel> {
        this.filterChainId = filterChainId
        this.filterFacility = filterFacility
        // The output LiveData and the repository are built on the first call only. Later calls
        // return the same LiveData and keep the repository built from the first context.
        if (facilityLiveData == null) {
            facilityLiveData = MutableLiveData<FacilityModel>()
            repository = FacilityRepository(
                FacilityService(context, SdkVersionConfig.instance),
                FacilityStorage(context)
            )
        }
        // Stopping first keeps at most one location request and one location observer active.
        stopLocationUpdates()
        val client = LocationClient(context)
        locationClient = client
        val build = LocationRequestConfig {
            setInterval(10000L)
        }
        locationLiveData = client.requestLocationUpdates(build).also {
            it.observeForever(locationObserver)
        }
        return facilityLiveData!!
    }

    private fun stopLocationUpdates() {
        locationLiveData?.let {
            it.removeObserver(locationObserver)
            locationClient?.removeLocationUpdates(it)
        }
        locationClient = null
        locationLiveData = null
    }

    private fun onLocationChanged(location: Location?) {
        Log.d("FacilityLocationManager", "received a new location " + location)
        // Only the first fix is used, because updates stop before the search starts. A new search
        // needs another findFacilities() call.
        stopLocationUpdates()
        location?.let {
            val distance = if (AnalyticsTracker.isDebug) {
                DISTANCE_DEBUG
            } else {
                DISTANCE
            }
            // Detaching the previous search result keeps an older query from publishing after the
            // new one.
            facilitiesLiveData?.removeObserver(facilitiesObserver)
            facilitiesLiveData =
                repository?.searchFacilityByLocation(
                    it.latitude,
                    it.longitude,
                    distance,
                    filterChainId
                )
                    ?.also { liveData ->
                        liveData.observeForever(facilitiesObserver)
                    }
        }

    }

    /**
     * All observers are detached here, because observeForever observers are not removed by any
     * lifecycle. Nulling facilityLiveData means a later findFacilities() call would build a new
     * output and repository.
     */
    override fun onCleared() {
        Log.d("FacilityLocationManager", "onCleared")
        stopLocationUpdates()
        facilitiesLiveData?.removeObserver(facilitiesObserver)
        facilitiesLiveData = null
        repository = null
        facilityLiveData = null
    }
}
