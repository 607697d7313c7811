package com.solnotor.mywellness.v2.features.facility.join

import resource.ResultCallback
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import utils.ViewUtils

/**
 * Observes the public profile of the facility and binds it to the activity once loaded.
 */
class FacilityProfileObserver(
    private val activity: JoinFacilityActivity
) : ResultCallback<FacilityPublicProfile>() {
    /**
     * Same loading state as the favorite lookup, so the content stays hidden between the two
     * requests.
     */
    override fun onLoading() {
        ViewUtils.show(activity.binding.pageLoading)
        ViewUtils.hide(activity.binding.facilityContent)
    }

    override fun onSuccess(data: FacilityPublicProfile) {
        // The profile is bound before the content is shown, so the content never appears empty.
        activity.bindProfile(data)

        ViewUtils.hide(activity.binding.pageLoading)
        ViewUtils.show(activity.binding.facilityContent)
    }
}
