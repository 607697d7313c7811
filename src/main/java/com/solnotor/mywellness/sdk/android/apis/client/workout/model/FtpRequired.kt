/*
 * Wraps one nullable required flag, which is null when the JSON omits it.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.Json

data class FtpRequired(
    @Json(name = "required") val required: Boolean? = null
)
