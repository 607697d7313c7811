/*
 * Describes one purchase as the pay API returns it, for Moshi to build from JSON through a
 * generated adapter. Every field except images and description is nullable, so a missing key
 * leaves it null, while those two fall back to an empty list and an empty string; dates, unit
 * counts, status and payment method stay raw strings for callers to interpret.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With codegen, the defaults apply only when a key is missing; an explicit JSON null for images or
 * description is rejected rather than replaced, because those properties are non-null.
 */
@JsonClass(generateAdapter = true)
data class Purchase(

    @Json(name = "expiresOn")
    val expiresOn: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "isPackage")
    val isPackage: Boolean?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "nextInvoiceDate")
    val nextInvoiceDate: String?,
    @Json(name = "packageRate")
    val packageRate: PackageRate?,
    @Json(name = "paymentMethod")
    val paymentMethod: String?,
    @Json(name = "paymentMethodDetails")
    val paymentMethodDetails: PaymentMethodDetails?,
    @Json(name = "productId")
    val productId: String?,
    @Json(name = "purchasedOn")
    val purchasedOn: String?,
    @Json(name = "recurring")
    val recurring: Boolean?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "totalUnits")
    val totalUnits: String?,
    @Json(name = "unitsLeft")
    val unitsLeft: String?,

    @Json(name = "images")
    val images: List<String> = emptyList(),

    @Json(name = "description")
    val description: String = "",


    @Json(name = "allowUserCancelSub")
    val allowUserCancelSub: Boolean?,

    @Json(name = "cancelPolicySubDuration")
    val cancelPolicySubDuration: Int?,

    @Json(name = "duration")
    val duration: Duration?,

    @Json(name = "isTrial")
    val isTrial: Boolean?,

    @Json(name = "nextInvoice")
    val nextInvoice: NextInvoice?,

    @Json(name = "expirationReason")
    val expirationReason: String?,

    @Json(name = "discount")
    val discount: Discount?,

    @Json(name = "couponDetails")
    val couponDetails: CouponDetails?,
)
