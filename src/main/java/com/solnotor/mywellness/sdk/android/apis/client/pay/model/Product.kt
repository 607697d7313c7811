package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import moshi.ext.a_2
import moshi.ext.b_2

/**
 * Every property but permissions is nullable, and the selected lists also allow null elements, so
 * readers must check each value. Only permissions has a default, an empty list. Later parameters
 * lack defaults, so leaving it out needs named arguments.
 */
@b_2(generateAdapter = true)
data class Product(
    @a_2(name = "allowPurchaseForGroups") val allowPurchaseForGroups: Boolean?,
    @a_2(name = "allowPurchaseForStatus") val allowPurchaseForStatus: Boolean?,
    @a_2(name = "description") val description: String?,
    @a_2(name = "duration") val duration: Duration?,
    @a_2(name = "packageRate") val packageRate: PackageRate?,
    @a_2(name = "facilityId") val facilityId: String?,
    @a_2(name = "groupId") val groupId: Int?,
    @a_2(name = "hasImmediatePublication") val hasImmediatePublication: Boolean?,
    @a_2(name = "hasMembershipAttributions") val hasMembershipAttributions: Boolean?,
    @a_2(name = "id") val id: String?,
    @a_2(name = "imageItems") val imageItems: List<ImageItem>?,
    @a_2(name = "images") val images: List<String>?,
    @a_2(name = "isPackage") val isPackage: Boolean?,
    @a_2(name = "isTrial") val isTrial: Boolean?,
    @a_2(name = "name") val name: String?,
    @a_2(name = "price") val price: Price?,
    @a_2(name = "selectedFacilities") val selectedFacilities: List<String?>?,
    @a_2(name = "selectedGroups") val selectedGroups: List<SelectedGroup?>?,
    @a_2(name = "selectedStates") val selectedStates: List<String?>?,
    @a_2(name = "tax") val tax: Tax?,
    @a_2(name = "permissions") val permissions: List<Permission> = emptyList(),
    @a_2(name = "cancelPolicySubDuration") val cancelPolicySubDuration: Int?,
    @a_2(name = "recurring") val recurring: Boolean?,
    @a_2(name = "visibleOnlyCanPurchase") val visibleOnlyCanPurchase: Boolean?
)
