package com.solnotor.mywellness.sdk.android.core.model

/**
 * A service a facility offers (an appointment with its staff: a personal training, a massage ...).
 */
class FacilityService {
    var id: String? = null
    var name: String? = null
}
