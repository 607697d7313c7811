package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * Fields stay mutable after parsing; either key may be missing and read as null.
 */
@b_2(generateAdapter = true)
data class Skus(
    @a_2(name = "id")
    var id: String? = null,
    @a_2(name = "name")
    var name: String? = null
)
