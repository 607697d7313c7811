/*
 * Holds a facility as an immutable data class: contact details, amenity flags, capacity, chain and
 * type, with every field nullable and defaulting to null. CoachData carries one as its facility.
 */
package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json

/**
 * Field names differ from Facility2's for similar data, such as postalCode against zipCode,
 * timezone against timeZone and isActive against active, so moving values between the two needs a
 * field-by-field mapping. facilityTypes holds one FacilityTypes value despite its plural name, and
 * capacity is the only Int. As a data class, two instances with the same 31 values are equal.
 */
data class FacilityModel(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "alias") val alias: String? = null,
    @Json(name = "logoUrl") val logoUrl: String? = null,
    @Json(name = "pictureUrl") val pictureUrl: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "postalCode") val postalCode: String? = null,
    @Json(name = "state") val state: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "website") val website: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "capacity") val capacity: Int? = null,
    @Json(name = "timezone") val timezone: String? = null,
    @Json(name = "isActive") val isActive: Boolean? = null,
    @Json(name = "isVisible") val isVisible: Boolean? = null,
    @Json(name = "isPrivate") val isPrivate: Boolean? = null,
    @Json(name = "isFavorite") val isFavorite: Boolean? = null,
    @Json(name = "allowsBooking") val allowsBooking: Boolean? = null,
    @Json(name = "allowsCheckIn") val allowsCheckIn: Boolean? = null,
    @Json(name = "allowsPayment") val allowsPayment: Boolean? = null,
    @Json(name = "hasSauna") val hasSauna: Boolean? = null,
    @Json(name = "hasPool") val hasPool: Boolean? = null,
    @Json(name = "hasParking") val hasParking: Boolean? = null,
    @Json(name = "hasShower") val hasShower: Boolean? = null,
    @Json(name = "hasLocker") val hasLocker: Boolean? = null,
    @Json(name = "facilityTypes") val facilityTypes: com.solnotor.mywellness.sdk.android.common.model.FacilityTypes? = null,
    @Json(name = "chainId") val chainId: String? = null,
    @Json(name = "isOpen") val isOpen: Boolean? = null,
) {
    /** The facility's type, as the chain filter compares it. */
    val facilityType get() = facilityTypes
}
