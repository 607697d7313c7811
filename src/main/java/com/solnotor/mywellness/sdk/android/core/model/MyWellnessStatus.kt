/*
 * Pairs a login status with a merge flag, both null when the JSON leaves them out.
 */
package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json

data class MyWellnessStatus(
    @Json(name = "status") val status: LoginStatusTypes? = null,
    @Json(name = "mergeRequired") val mergeRequired: Boolean? = null
)
