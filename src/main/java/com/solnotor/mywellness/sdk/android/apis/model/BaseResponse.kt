package com.solnotor.mywellness.sdk.android.apis.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.model.other.Error

/**
 * Moshi builds the JSON adapter from these fields; any missing key leaves its field null.
 */
@JsonClass(generateAdapter = true)
data class BaseResponse<T>(
    @Json(name = "data") var data: T?,
    @Json(name = "token") var token: String?,
    @Json(name = "errors") val errors: List<Error>?
) {
    /** A reply built on the device (a raw body read into [result], or the parsed [errors]). */
    constructor(result: T? = null, errors: List<Error>? = null) : this(result, null, errors)
}
