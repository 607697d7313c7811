package app.mapper

import com.solnotor.mywellness.sdk.android.core.model.FacilityPublicProfile2
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile

/** The stored public profile of a facility from the user service's answer. */
object FacilityProfileMapper {

    fun map(profile: FacilityPublicProfile2): FacilityPublicProfile =
        FacilityPublicProfile(
            facilityId = profile.id.orEmpty(),
            name = profile.name.orEmpty(),
            parentId = profile.parentId.orEmpty(),
            chainId = profile.chainId.orEmpty(),
            pictureUrl = profile.pictureUrl.orEmpty()
        )
}
