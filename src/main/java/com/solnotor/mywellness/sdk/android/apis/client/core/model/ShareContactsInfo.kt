package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json

/**
 * A member's request to be contacted by a facility, as the enduser service takes it.
 */
class ShareContactsInfo(
    @Json(name = "marketingConsent") val marketingConsent: Boolean,
    @Json(name = "facilityId") val facilityId: String,
    @Json(name = "email") val email: String,
    @Json(name = "phoneNumber") val phoneNumber: String,
    @Json(name = "countryIsoCode") val countryIsoCode: String,
    @Json(name = "notes") val notes: String
)
