package com.solnotor.mywellness.v2.features.facility.find

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import utils.ViewUtils

/**
 * Lists the facilities of the app's chain; a tap opens the join screen for that facility, the
 * info icon its info screen. Google Maps is not available to this build, so the facilities are
 * shown as a list only.
 */
class FindFacilityMapActivity : AppCompatActivity(), FindFacilityItem.FindFacilityListener {

    private val adapter = FastItemAdapter<FindFacilityItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_facility_list)

        // Opened from inside the app (not as the first screen), the toolbar closes it.
        if (!intent.getBooleanExtra(EXTRA_FIRST_ACCESS, true)) {
            findViewById<Toolbar>(R.id.findFacilityToolbar).apply {
                setNavigationIcon(R.drawable.ic_back)
                setNavigationOnClickListener { finish() }
            }
        }

        findViewById<RecyclerView>(R.id.findFacilityList).apply {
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
                    ViewUtils.show(findViewById<TextView>(R.id.findFacilityError))
                }
            })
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
