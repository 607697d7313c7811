package model

import com.solnotor.mywellness.sdk.android.core.model.FacilityUserData

/** What the facility web view is opened with: the user's data at [facilityId] and the account. */
data class SessionInfo(
    val userData: FacilityUserData,
    val facilityId: String,
    val accountId: String,
)
