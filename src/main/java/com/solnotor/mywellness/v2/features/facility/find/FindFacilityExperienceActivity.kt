/*
 * Lets the member pick one facility type from those handed in, and returns it as the activity
 * result. Types travel both ways as enum ordinals. createIntent packs the list into an int array
 * and onCreate turns it back into FacilityType values. A tap sets RESULT_OK with the picked
 * ordinal, which getFacilityType decodes for the caller.
 */
package com.solnotor.mywellness.v2.features.facility.find

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.facilities.ui.FindFacilityTypeItem
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem.FacilityType

/**
 * The kind of facility the member looks for (the facility finder opens it for request 121 when
 * its facilities are of several types): a tap on a type gives it back.
 */
class FindFacilityExperienceActivity : AppCompatActivity() {

    private val adapter = FastItemAdapter<FindFacilityTypeItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_facility_experience)
        // Ordinals index FacilityType.values(), so both sides rely on the same enum order. A
        // missing extra gives an empty list.
        val types = intent.getIntArrayExtra(EXTRA_FACILITY_TYPES)?.map { FacilityType.values()[it] }.orEmpty()
        adapter.set(FindFacilityTypeItem.createList(types))
        adapter.withOnClickListener { _, _, item, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_FACILITY_TYPE, item.facilityType.ordinal))
            finish()
            true
        }
        findViewById<RecyclerView>(R.id.facilityTypeList).apply {
            layoutManager = LinearLayoutManager(this@FindFacilityExperienceActivity)
            adapter = this@FindFacilityExperienceActivity.adapter
        }
    }

    companion object {
        private const val EXTRA_FACILITY_TYPES = "facilityTypes"
        private const val EXTRA_FACILITY_TYPE = "facilityType"

        fun createIntent(context: Context, facilityTypes: List<FacilityType>): Intent =
            Intent(context, FindFacilityExperienceActivity::class.java)
                .putExtra(EXTRA_FACILITY_TYPES, facilityTypes.map { it.ordinal }.toIntArray())

        /** The type picked, null when none was. */
        fun getFacilityType(data: Intent?): FacilityType? =
            data?.getIntExtra(EXTRA_FACILITY_TYPE, -1)?.takeIf { it >= 0 }?.let { FacilityType.values()[it] }
    }
}
