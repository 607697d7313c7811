package com.solnotor.mywellness.sdk.android.apis.client.account.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * Non-null with no default: decoding needs a string "password" key.
 */
@b_2(generateAdapter = true)
public data class ValidatePasswordBody(
    @a_2(name = "password") val password: String,
)
