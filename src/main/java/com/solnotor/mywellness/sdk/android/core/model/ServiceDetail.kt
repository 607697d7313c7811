package com.solnotor.mywellness.sdk.android.core.model

/**
 * The details of a facility service (Core/Service/Details).
 */
class ServiceDetail {
    var id: String? = null
    var name: String? = null
}
