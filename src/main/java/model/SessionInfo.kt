package model

import com.solnotor.mywellness.sdk.android.core.model.FacilityUserData

/** What the facility's web pages are opened with: the member's data at the facility and the account. */
data class SessionInfo(
    val userData: FacilityUserData,
    val facilityId: String,
    val accountId: String
) {
    val facilityUserData: FacilityUserData get() = userData
    val userId: String get() = accountId
}
