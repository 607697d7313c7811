/*
 * Holds the user's external id at a facility; it is the only field and may be null.
 */
package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json

data class FacilityUserData(
    @Json(name = "externalId") val externalId: String? = null
)
