package com.solnotor.mywellness.sdk.android.core.model

/**
 * A facility staff member; mapped by the app's own functions.
 */
class FacilityStaffDto
