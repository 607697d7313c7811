/*
 * Request body for preparing a checkout: products, customer, payment details and groups, with the
 * success and failure return URLs.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json

data class CheckoutPrepareBody(
    @Json(name = "couponCode") val couponCode: String,
    @Json(name = "products") val products: List<Product>,
    @Json(name = "customerData") val customerData: CustomerData,
    @Json(name = "paymentDetails") val paymentDetails: PaymentDetails,
    @Json(name = "groupsId") val groupsId: List<GroupId>,
    @Json(name = "status") val status: String,
    @Json(name = "redirectSuccessUrl") val redirectSuccessUrl: String,
    @Json(name = "redirectFailureUrl") val redirectFailureUrl: String
) {
    /**
     * Each product and each group is sent as an object holding only an id.
     */
    data class Product(@Json(name = "id") val id: String)

    data class GroupId(@Json(name = "id") val id: String)

    data class CustomerData(
        @Json(name = "firstName") val firstName: String,
        @Json(name = "lastName") val lastName: String,
        @Json(name = "addressName") val addressName: String
    )

    /**
     * Only customerPaymentMethodId may be null, and Moshi's default writer leaves a null out of
     * the body. paymentType and paymentMethodType are plain strings that nothing here checks.
     */
    data class PaymentDetails(
        @Json(name = "paymentType") val paymentType: String,
        @Json(name = "customerPaymentMethodId") val customerPaymentMethodId: String?,
        @Json(name = "paymentMethodType") val paymentMethodType: String,
        @Json(name = "currency") val currency: String,
        @Json(name = "savePaymentMethod") val savePaymentMethod: Boolean
    )
}
