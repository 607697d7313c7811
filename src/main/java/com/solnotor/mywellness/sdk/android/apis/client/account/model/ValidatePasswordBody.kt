/*
 * Wraps one required password string sent under the JSON key password.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ValidatePasswordBody(
    @Json(name = "password") val password: String,
)
