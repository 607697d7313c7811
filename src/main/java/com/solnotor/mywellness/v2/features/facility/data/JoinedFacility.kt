package com.solnotor.mywellness.v2.features.facility.data

import app.facility.FacilityChangeResult
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile

/** A facility the user has just joined, and the outcome of making it the selected facility. */
class JoinedFacility(val profile: FacilityPublicProfile, val result: FacilityChangeResult) {

    /**
     * My Movement shows the member's synced training data, so it opens once the change went
     * through and the member's workouts had been synced.
     */
    fun isMyMovementAvailable(): Boolean = result.isChangeConfirmed && result.wasSynced
}
