/*
 * Holds eleven nullable fields, each defaulting to null and mapped to a JSON key of the same name,
 * so a JSON object with any subset of these keys can be read; gender and result use their own
 * types.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true ties this class to SocialNetworkResponseJsonAdapter, which Moshi looks up
 * by the class name plus JsonAdapter.
 */
@JsonClass(generateAdapter = true)
public data class SocialNetworkResponse(
    @Json(name = "oneTimeToken") val oneTimeToken: String? = null,
    @Json(name = "nickName") val nickName: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "gender") val gender: Gender? = null,
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "dateOfBirth") val dateOfBirth: Int? = null,
    @Json(name = "unionId") val unionId: String? = null,
    @Json(name = "token") val token: String? = null,
    @Json(name = "result") val result: SocialNetworkResult? = null,
    @Json(name = "userId") val userId: String? = null,
)
