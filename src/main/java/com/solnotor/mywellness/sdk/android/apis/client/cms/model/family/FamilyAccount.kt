/*
 * Holds a family account mapped to and from JSON: an owner user id plus lists of serials and
 * family user ids, all of them nullable.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.family

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FamilyAccount(@Json(name = "ownerUserId") val ownerUserId: String?,
                         @Json(name = "serials") val serials: List<String?>?,
                         @Json(name = "familyUserIds") val familyUserIds: List<String?>?) {
}
