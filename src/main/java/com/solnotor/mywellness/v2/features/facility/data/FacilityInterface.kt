package com.solnotor.mywellness.v2.features.facility.data

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.facility.FacilityChangeResult
import app.reflection.registry.FeatureModule
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem

/**
 * The feature module that reacts to facility choices (info, join, change). InterfaceRegistry.getFacilityInterface creates it from the class named in the
 * string resource mywellness_factory_facility_interface.
 */
interface FacilityInterface : FeatureModule {

    /** The user asked for the details of a facility found on the map or in a search. */
    fun onClickFacilityInfo(activity: FragmentActivity, item: Facility2)

    /** The user asked for the details of a facility of a list. */
    fun onClickFacilityInfo(activity: FragmentActivity, item: FacilityItem)

    /**
     * The user joined [profile] and the facility change gave [result]. The answer is emitted once
     * the app is ready to show the joined facility; null while it is not.
     */
    fun onSuccessJoinFacility(
        activity: FragmentActivity,
        isChange: Boolean,
        profile: FacilityPublicProfile,
        result: FacilityChangeResult
    ): LiveData<JoinedFacility?>

    /** The selected facility changed with [result]; emits it once the app is ready. */
    fun onSuccessChangeFacility(activity: FragmentActivity, result: FacilityChangeResult): LiveData<FacilityChangeResult?>
}
