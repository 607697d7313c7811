package com.solnotor.mywellness.sdk.android.apis.client.training.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * Both fields are nullable with no defaults, so absent keys read as null.
 */
@b_2(generateAdapter = true)
data class SampleModel(
    @a_2(name = "t") val t: Long?,
    @a_2(name = "vs") val vs: List<Float>?
)
