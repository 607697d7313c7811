package com.solnotor.mywellness.sdk.android.apis.client.account.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * isValid is nullable, so a missing key stays null rather than false.
 */
@b_2(generateAdapter = true)
public data class ValidatePasswordResponse(
    @a_2(name = "isValid") val isValid: Boolean? = null,
    @a_2(name = "message") val message: String? = null,
    @a_2(name = "shortMessage") val shortMessage: String? = null,
    @a_2(name = "strength") val strength: String? = null,
)
