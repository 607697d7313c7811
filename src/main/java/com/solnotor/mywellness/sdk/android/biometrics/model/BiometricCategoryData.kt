/*
 * A biometric category's id, name and pictureUrl, each defaulting to an empty string.
 */
package com.solnotor.mywellness.sdk.android.biometrics.model

import com.squareup.moshi.Json

data class BiometricCategoryData(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "pictureUrl") val pictureUrl: String = ""
)
