/*
 * Carries a single non-null user id, mapped to the JSON field userId.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.family

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FamilyAccountGenericRequest(@Json(name = "userId") val userId: String) {
}
