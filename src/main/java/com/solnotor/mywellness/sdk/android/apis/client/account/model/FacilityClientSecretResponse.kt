package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Facility Client Secret Response
 */
@JsonClass(generateAdapter = true)
data class FacilityClientSecretResponse (
    @Json(name = "authIdentity") val authIdentity: kotlin.String? = null,
    @Json(name = "authExternalIdentity") val authExternalIdentity: kotlin.String? = null,
    @Json(name = "facilityClientSecret") val facilityClientSecret: kotlin.String? = null,
    @Json(name = "chainFacilityClientSecret") val chainFacilityClientSecret: kotlin.String? = null,
    @Json(name = "externalFacilityClientSecret") val externalFacilityClientSecret: kotlin.String? = null
)
