/*
 * Body naming the activity and item whose product usage is to be reverted.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json

data class RevertProductUsageBody(
    @Json(name = "activityId") val activityId: String,
    @Json(name = "itemId") val itemId: String
)
