/*
 * Carries seventeen optional fields that Moshi maps to and from one JSON object through
 * SocialNetworkBodyJsonAdapter; every property is nullable and defaults to null, so a caller sets
 * only the fields it needs and any key missing from the input comes back as null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SocialNetworkBody(
    @Json(name = "unionId")
    val unionId: String? = null,
    @Json(name = "firstName")
    val firstName: String? = null,
    @Json(name = "lastName")
    val lastName: String? = null,
    @Json(name = "userName")
    val userName: String? = null,
    @Json(name = "nickName")
    val nickName: String? = null,
    @Json(name = "gender")
    val gender: Gender? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "oneTimeToken")
    val oneTimeToken: String? = null,
    @Json(name = "country")
    val country: String? = null,
    @Json(name = "socialNetworkType")
    val socialNetworkType: SocialNetworkType? = null,
    @Json(name = "dateOfBirth")
    val dateOfBirth: Int? = null,
    @Json(name = "acceptMarketingTermCondition")
    val acceptMarketingTermCondition: Boolean? = null,
    @Json(name = "acceptPolicyTermCondition")
    val acceptPolicyTermCondition: Boolean? = null,
    @Json(name = "weight")
    val weight: Double? = null,
    @Json(name = "height")
    val height: Double? = null,
    @Json(name = "measurementSystemTypes")
    val measurementSystemTypes: MeasurementSystemTypes? = null
) {


    /**
     * Replaces the data-class toString with one that lists all seventeen properties in declaration
     * order, for example SocialNetworkBody(unionId=null, firstName=Ann, ...), printing null
     * properties as the word null.
     */
    override fun toString(): String = buildString { append("SocialNetworkBody(").append("unionId=").append(unionId).append(", ").append("firstName=").append(firstName).append(", ").append("lastName=").append(lastName).append(", ").append("userName=").append(userName).append(", ").append("nickName=").append(nickName).append(", ").append("gender=").append(gender).append(", ").append("email=").append(email).append(", ").append("code=").append(code).append(", ").append("oneTimeToken=").append(oneTimeToken).append(", ").append("country=").append(country).append(", ").append("socialNetworkType=").append(socialNetworkType).append(", ").append("dateOfBirth=").append(dateOfBirth).append(", ").append("acceptMarketingTermCondition=").append(acceptMarketingTermCondition).append(", ").append("acceptPolicyTermCondition=").append(acceptPolicyTermCondition).append(", ").append("weight=").append(weight).append(", ").append("height=").append(height).append(", ").append("measurementSystemTypes=").append(measurementSystemTypes).append(")") }
}
