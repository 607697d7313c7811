/*
 * Models a saved customer payment method as JSON: a default flag, an id, a type and a nested
 * Details object. Details' snake_case keys cover both card fields (brand, expiration, last4) and
 * bank fields (bank, branch and routing codes, account holder). All of them are nullable, so
 * whichever keys a given method lacks decode as null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * default is a soft word rather than a reserved keyword in Kotlin, so it needs no renaming, unlike
 * the "object" key inside Details.
 */
@JsonClass(generateAdapter = true)
data class CustomerPaymentMethod(
    @Json(name = "default")
    val default: Boolean?,
    @Json(name = "details")
    val details: Details?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "type")
    val type: String?,
) {
    /**
     * The JSON key "object" maps to objectType, since object is a Kotlin keyword.
     */
    @JsonClass(generateAdapter = true)
    data class Details(
        @Json(name = "account_holder_name")
        val accountHolderName: String?,
        @Json(name = "bank_code")
        val bankCode: String?,
        @Json(name = "bank_name")
        val bankName: String?,
        @Json(name = "branch_code")
        val branchCode: String?,
        @Json(name = "brand")
        val brand: String?,
        @Json(name = "country")
        val country: String?,
        @Json(name = "expiration_month")
        val expirationMonth: String?,
        @Json(name = "expiration_year")
        val expirationYear: String?,
        @Json(name = "last4")
        val last4: String?,
        @Json(name = "object")
        val objectType: String?,
        @Json(name = "routing_number")
        val routingNumber: String?,
        @Json(name = "status")
        val status: String?,
    )
}
