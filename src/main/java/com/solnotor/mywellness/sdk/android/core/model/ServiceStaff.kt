package com.solnotor.mywellness.sdk.android.core.model

/**
 * A staff member who gives a service, at the facility [facilityId].
 */
class ServiceStaff {
    var id: String? = null
    var facilityId: String? = null
    var name: String? = null
}
