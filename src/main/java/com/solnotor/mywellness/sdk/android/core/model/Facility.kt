package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json

data class Facility(
    @Json(name = "salesConditionsUrl") val salesConditionsUrl: String? = null,
    @Json(name = "cancellationPolicyUrl") val cancellationPolicyUrl: String? = null,
    @Json(name = "liabilityDisclaimerUrl") val liabilityDisclaimerUrl: String? = null,
    @Json(name = "futureUsageAvailable") val futureUsageAvailable: Boolean? = null
)
