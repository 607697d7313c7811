/*
 * Models one purchasable product as an immutable record that Moshi maps from JSON, with nested
 * duration, package rate, price, tax, images, selected groups and permissions. Every property is
 * nullable except permissions, which takes an empty list when its key is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "allowPurchaseForGroups") val allowPurchaseForGroups: Boolean?,
    @Json(name = "allowPurchaseForStatus") val allowPurchaseForStatus: Boolean?,
    @Json(name = "description") val description: String?,
    @Json(name = "duration") val duration: Duration?,
    @Json(name = "packageRate") val packageRate: PackageRate?,
    @Json(name = "facilityId") val facilityId: String?,
    @Json(name = "groupId") val groupId: Int?,
    @Json(name = "hasImmediatePublication") val hasImmediatePublication: Boolean?,
    @Json(name = "hasMembershipAttributions") val hasMembershipAttributions: Boolean?,
    @Json(name = "id") val id: String?,
    @Json(name = "imageItems") val imageItems: List<ImageItem>?,
    @Json(name = "images") val images: List<String>?,
    @Json(name = "isPackage") val isPackage: Boolean?,
    @Json(name = "isTrial") val isTrial: Boolean?,
    @Json(name = "name") val name: String?,
    @Json(name = "price") val price: Price?,
    @Json(name = "selectedFacilities") val selectedFacilities: List<String>?,
    @Json(name = "selectedGroups") val selectedGroups: List<SelectedGroup>?,
    @Json(name = "selectedStates") val selectedStates: List<String>?,
    @Json(name = "tax") val tax: Tax?,
    @Json(name = "permissions") val permissions: List<Permission> = emptyList(),
    @Json(name = "cancelPolicySubDuration") val cancelPolicySubDuration: Int?,
    @Json(name = "recurring") val recurring: Boolean?,
    @Json(name = "visibleOnlyCanPurchase") val visibleOnlyCanPurchase: Boolean?
)
