package com.solnotor.mywellness.v2.features.facility.find

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FindFacilityMapBinding
import app.facilities.ui.FindFacilityItem
import app.mapper.toFacilityItem
import app.network.api.BaseApiClient
import app.facility2.FacilityService
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.model.FacilityModel
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import facility.FacilityRepository
import resource.ResultCallback

/**
 * The facilities of the app's chain, listed under the map; a tap opens the join screen for that
 * facility, the info icon its info screen.
 */
class FindFacilityMapActivity : AppCompatActivity(), FindFacilityItem.FindFacilityListener {

    private val adapter = FastItemAdapter<FindFacilityItem>()

    private lateinit var binding: FindFacilityMapBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FindFacilityMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.facilityMap.createMap(savedInstanceState)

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

        val repository = FacilityRepository(
            FacilityService(applicationContext, BaseApiClient.ClientConfig("", 101, false)),
            FacilityStorage(applicationContext)
        )
        repository.getFacilitiesByChain(getString(R.string.chain_id))
            .observe(this, object : ResultCallback<List<FacilityModel>>() {
                override fun onSuccess(data: List<FacilityModel>) {
                    adapter.set(FindFacilityItem.createList(data.mapNotNull { it.toFacilityItem() }, this@FindFacilityMapActivity))
                }

                override fun onError(data: List<FacilityModel>?, message: String) {
                    Toast.makeText(this@FindFacilityMapActivity, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
                }
            })
    }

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
        binding.facilityMap.pauseMap()
        super.onPause()
    }

    override fun onStop() {
        binding.facilityMap.stopMap()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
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

    override fun onFacilityClicked(facility: FacilityItem) {
        // The join screen is named by class, as the splash screen's shortcuts name theirs.
        startActivity(
            Intent().setClassName(this, "com.solnotor.mywellness.v2.features.facility.join.JoinFacilityActivity")
                .putExtra("facilityId", facility.id)
        )
    }

    override fun onInfoClicked(facility: FacilityItem) {
        startActivity(
            Intent().setClassName(this, "com.solnotor.mywellness.v2.features.facility.locator.FacilityLocatorInfoActivity")
                .putExtra("extra_facility_id", facility.id)
        )
    }

    companion object {
        private const val EXTRA_FIRST_ACCESS = "firstAccess"

        fun createIntent(context: Context, firstAccess: Boolean = true): Intent =
            Intent(context, FindFacilityMapActivity::class.java).putExtra(EXTRA_FIRST_ACCESS, firstAccess)
    }
}
