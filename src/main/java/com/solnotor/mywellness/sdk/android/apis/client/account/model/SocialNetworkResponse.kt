package com.solnotor.mywellness.sdk.android.apis.client.account.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * Every field is nullable and defaults to null, so an empty JSON object decodes; afterwards an
 * absent key and an explicit null look the same.
 */
@b_2(generateAdapter = true)
public data class SocialNetworkResponse(
    @a_2(name = "oneTimeToken") val oneTimeToken: String? = null,
    @a_2(name = "nickName") val nickName: String? = null,
    @a_2(name = "country") val country: String? = null,
    @a_2(name = "gender") val gender: Gender? = null,
    @a_2(name = "firstName") val firstName: String? = null,
    @a_2(name = "lastName") val lastName: String? = null,
    @a_2(name = "dateOfBirth") val dateOfBirth: Int? = null,
    @a_2(name = "unionId") val unionId: String? = null,
    @a_2(name = "token") val token: String? = null,
    @a_2(name = "result") val result: SocialNetworkResult? = null,
    @a_2(name = "userId") val userId: String? = null,
)
