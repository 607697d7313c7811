/*
 * A single biometric record whose fields are all nullable, so any key may be missing. type,
 * category and subCategory are read by enum constant name. Moshi's enum adapter rejects unknown
 * names, and BiometricSubCategoryTypes accepts only _Undefined.
 */
package com.solnotor.mywellness.sdk.android.biometrics.model

import com.squareup.moshi.Json
import java.util.Date

data class BiometricRecord(
    @Json(name = "id") val id: String? = null,
    @Json(name = "source") val source: String? = null,
    @Json(name = "date") val date: Date? = null,
    @Json(name = "value") val value: Double? = null,
    @Json(name = "secondaryValue") val secondaryValue: Double? = null,
    @Json(name = "origin") val origin: String? = null,
    @Json(name = "label") val label: String? = null,
    @Json(name = "notes") val notes: String? = null,
    @Json(name = "tag") val tag: String? = null,
    @Json(name = "type") val type: BiometricTypes? = null,
    @Json(name = "category") val category: BiometricCategoryTypes? = null,
    @Json(name = "subCategory") val subCategory: BiometricSubCategoryTypes? = null,
    @Json(name = "isEditable") val isEditable: Boolean? = null
)
