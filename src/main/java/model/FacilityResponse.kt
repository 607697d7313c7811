package model

import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile

/**
 * The facility the user has selected: its id and name, its public profile and the name of the
 * chain it belongs to.
 */
data class FacilityResponse(
    val id: String,
    val name: String?,
    val chainName: String?,
    val publicProfile: FacilityPublicProfile?,
)
