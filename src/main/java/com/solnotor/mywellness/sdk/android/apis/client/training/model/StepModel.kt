package com.solnotor.mywellness.sdk.android.apis.client.training.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * Missing position means -2147483648 (Int.MIN_VALUE); missing properties means an empty list.
 */
@b_2(generateAdapter = true)
data class StepModel(
    @a_2(name = "target") val target: String? = null,
    @a_2(name = "position") val position: Int = 0x80000000.toInt(),
    @a_2(name = "properties") val properties: List<PropertyModel> = listOf()
)
