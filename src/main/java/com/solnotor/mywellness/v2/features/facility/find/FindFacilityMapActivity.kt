/*
 * Hosts the facility search: a map view, the chain's facilities in a list, a search list fragment
 * and, when location permission is held, a GPS fragment that looks for the nearest facility. The
 * chain's facilities come from FindFacilityViewModel. showFacilities redraws them whenever they or
 * the nearest-facility result change, with nearestId and position deciding the order and
 * distances. Taps on this list and facility clicks from the ViewModel both go to openJoin. Each
 * lifecycle callback is forwarded to the map view.
 */
package com.solnotor.mywellness.v2.features.facility.find

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FindFacilityMapBinding
import app.facilities.ui.FindFacilityMapItem
import app.facility.find.FindFacilityGpsFragment
import app.facility.find.FindFacilityListFragment
import app.facility.find.FindFacilityViewModel
import app.facility.mapping.toFacility
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import com.solnotor.mywellness.sdk.android.core.model.FacilityModel
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityActivity
import com.solnotor.mywellness.v2.features.facility.locator.FacilityLocatorInfoActivity
import extensions.hasPermissions
import geo.GeoPoint
import resource.ResultCallback

/**
 * Find a facility: the facility nearest to the phone (FindFacilityGpsFragment) heads the chain's
 * facilities listed under the map; below, the member's facilities by type with search
 * (FindFacilityListFragment). A tap on a facility opens its join screen, the info icon its info.
 */
class FindFacilityMapActivity : AppCompatActivity(), FindFacilityGpsFragment.OnFindFacilityGpsListener,
    FindFacilityMapItem.FindFacilityMapListener {

    private val adapter = FastItemAdapter<FindFacilityMapItem>()
    /**
     * Kept so showFacilities can rebuild the list whichever arrives first, the facilities or the
     * GPS result.
     */
    private var facilities: List<Facility> = emptyList()
    /**
     * The id of the nearest facility reported by the GPS fragment; null until one is reported.
     */
    private var nearestId: String? = null
    /**
     * The last known GPS fix at the moment the nearest facility was found; null when none was
     * cached.
     */
    private var position: GeoPoint? = null

    private lateinit var binding: FindFacilityMapBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FindFacilityMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The map view receives the saved state so it can restore itself. The lifecycle overrides
        // below forward everything else.
        binding.facilityMap.createMap(savedInstanceState)
        // The list's search sits in this toolbar's menu.
        setSupportActionBar(binding.toolbar.toolbar)

        // Opened from inside the app (not as the first screen), the toolbar closes it.
        if (!intent.getBooleanExtra(EXTRA_FIRST_ACCESS, true)) {
            binding.toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_back)
                setNavigationOnClickListener { finish() }
            }
        }

        binding.facilityRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@FindFacilityMapActivity)
            adapter = this@FindFacilityMapActivity.adapter
        }

        val chainId = getString(R.string.chain_id)
        // On recreation the fragment manager restores both fragments itself, so adding them again
        // would stack duplicates.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.facilityMapSearchContainerView, FindFacilityListFragment.newInstance(true))
                .apply {
                    // The nearest facility is searched where the phone may tell its position.
                    if (hasPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))) {
                        // Without fine-location permission this container stays empty, and the
                        // list keeps the chain's order.
                        replace(R.id.facilityMapContainerView, FindFacilityGpsFragment.newInstance(chainId))
                    }
                }
                .commit()
        }
        val viewModel = ViewModelProvider(this).get(FindFacilityViewModel::class.java)
        // Facility clicks that reach the ViewModel open the join screen, just like taps on this
        // list.
        viewModel.getFacilityClicks().observe(this) { (facility, _) -> openJoin(facility.id) }
        viewModel.getChainFacilities(this, chainId).observe(this, object : ResultCallback<List<Facility2>>() {
            override fun onSuccess(data: List<Facility2>) {
                // Mapped to the Facility model that the list items use.
                facilities = data.map { it.toFacility() }
                showFacilities()
            }

            override fun onError(data: List<Facility2>?, message: String) {
                Toast.makeText(this@FindFacilityMapActivity, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /** The chain's facilities, the nearest one first once the GPS found it, with their distances from the phone. */
    private fun showFacilities() {
        // sortedBy on a Boolean puts false first and is stable, so only the nearest facility moves
        // up. For example, ids [a, b, c] with nearest b give [b, a, c].
        adapter.set(FindFacilityMapItem.createList(facilities.sortedBy { it.id != nearestId }, position, this))
    }

    /** The GPS search is over: its loading view goes. */
    private fun removeGpsSearch() {
        // Removes whatever fragment sits in the map container, which this activity fills only with
        // the GPS fragment.
        supportFragmentManager.findFragmentById(R.id.facilityMapContainerView)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    /**
     * The GPS fragment is added only when fine location is granted.
     */
    @SuppressLint("MissingPermission")
    override fun onFacilityFound(facilityModel: FacilityModel) {
        nearestId = facilityModel.id
        // The position the search was made from.
        position = (getSystemService(Context.LOCATION_SERVICE) as LocationManager).getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?.let { GeoPoint(it.latitude, it.longitude) }
        // The GPS view is removed before the list is redrawn with the nearest facility first.
        removeGpsSearch()
        showFacilities()
    }

    /**
     * Without GPS, the search view is simply removed and the list stays in chain order.
     */
    override fun onGpsUnavailable() = removeGpsSearch()

    // The map view needs its host's lifecycle.
    override fun onStart() {
        super.onStart()
        binding.facilityMap.startMap()
    }

    override fun onResume() {
        super.onResume()
        binding.facilityMap.resumeMap()
    }

    override fun onPause() {
        // Pause, stop and destroy reach the map before super, while start and resume reach it
        // after. This way the map follows the activity's state on the way down and on the way up.
        binding.facilityMap.pauseMap()
        super.onPause()
    }

    override fun onStop() {
        binding.facilityMap.stopMap()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map's own state goes into the bundle that onCreate later hands to createMap.
        binding.facilityMap.saveMapState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.facilityMap.lowMemoryMap()
    }

    override fun onDestroy() {
        binding.facilityMap.destroyMap()
        super.onDestroy()
    }

    override fun onFacilityClicked(facility: Facility) = openJoin(facility.id)

    override fun onInfoClicked(facility: Facility) {
        // A facility without an id opens nothing.
        facility.id?.let { startActivity(FacilityLocatorInfoActivity.createIntent(this, it)) }
    }

    private fun openJoin(facilityId: String?) {
        facilityId?.let { startActivity(JoinFacilityActivity.createIntent(this, it)) }
    }

    companion object {
        /**
         * An absent flag reads as true, which leaves the back icon off.
         */
        private const val EXTRA_FIRST_ACCESS = "firstAccess"

        fun createIntent(context: Context, firstAccess: Boolean = true): Intent =
            Intent(context, FindFacilityMapActivity::class.java).putExtra(EXTRA_FIRST_ACCESS, firstAccess)
    }
}
