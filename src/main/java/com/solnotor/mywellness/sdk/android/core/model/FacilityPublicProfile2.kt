package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json

/**
 * A facility's public profile as the user service returns it; [parentId] is the facility it
 * belongs to, when it has one.
 */
class FacilityPublicProfile2 {
    @Json(name = "id") var id: String? = null
    @Json(name = "name") var name: String? = null
    @Json(name = "parentId") var parentId: String? = null
    @Json(name = "chainId") var chainId: String? = null
    @Json(name = "pictureUrl") var pictureUrl: String? = null
}
