package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property permissionId Permission id
 * @property permissionName Permission name
 * @property value Flag enabling the permission
 */

@JsonClass(generateAdapter = true)
public class ExtendedPermissionItem(

                                         @Json(name = "permissionId")
    public val permissionId: Int? = null,
                                         @Json(name = "permissionName")
    public val permissionName: String? = null,
                                         @Json(name = "value")
    public val value: Boolean? = null
)
