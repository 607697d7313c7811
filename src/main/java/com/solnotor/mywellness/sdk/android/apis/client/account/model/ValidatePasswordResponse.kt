/*
 * Holds four optional JSON fields, each defaulting to null: a Boolean isValid plus message,
 * shortMessage and strength, all three kept as plain strings.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ValidatePasswordResponse(
    @Json(name = "isValid") val isValid: Boolean? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "shortMessage") val shortMessage: String? = null,
    @Json(name = "strength") val strength: String? = null,
)
