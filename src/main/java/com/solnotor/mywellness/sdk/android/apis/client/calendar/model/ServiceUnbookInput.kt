package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * Keys absent from the JSON keep these null defaults; unrecognized keys are skipped.
 */
@b_2(generateAdapter = true)
data class ServiceUnbookInput(
    @a_2(name = "partitionDate")
    val partitionDate: Int? = null,
    @a_2(name = "serviceId")
    val serviceId: String? = null
)
