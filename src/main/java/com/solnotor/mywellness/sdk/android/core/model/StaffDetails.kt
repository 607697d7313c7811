package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json

/**
 * The details of a staff member; the facility repository keeps them by [id].
 */
class StaffDetails {
    @Json(name = "id") var id: String? = null
}
