package com.solnotor.mywellness.v2.features.facility.data

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.facility.FacilityChangeResult
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem

/**
 * The app's facility module: facility details open the facility info screen, and a join or a
 * change is ready as soon as it is reported (the change itself already stored the facility and
 * synced the member's data).
 */
class DefaultFacility : FacilityInterface {

    override fun onCreate(context: Context) {
    }

    override fun onClickFacilityInfo(activity: FragmentActivity, item: Facility2) {
        openFacilityInfo(activity, item.id)
    }

    override fun onClickFacilityInfo(activity: FragmentActivity, item: FacilityItem) {
        openFacilityInfo(activity, item.id)
    }

    override fun onSuccessJoinFacility(
        activity: FragmentActivity,
        isChange: Boolean,
        profile: FacilityPublicProfile,
        result: FacilityChangeResult
    ): LiveData<JoinedFacility?> = MutableLiveData(JoinedFacility(profile, result))

    override fun onSuccessChangeFacility(activity: FragmentActivity, result: FacilityChangeResult): LiveData<FacilityChangeResult?> =
        MutableLiveData(result)

    /** The facility info screen is named by class, as the facility map names it. */
    private fun openFacilityInfo(activity: FragmentActivity, facilityId: String) {
        activity.startActivity(
            Intent().setClassName(activity, "com.solnotor.mywellness.v2.features.facility.locator.FacilityLocatorInfoActivity")
                .putExtra("extra_facility_id", facilityId)
        )
    }
}
