/*
 * Holds facility data in mutable properties that start at null, false or zero. An absent key
 * leaves that starting value in place. isTgAppMigrated() folds the nullable migration flag into a
 * plain Boolean.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json

/**
 * A facility as the enduser service returns it.
 */
class Facility {
    @Json(name = "id") var id: String? = null
    /** the facility's sales conditions, cancellation policy and liability disclaimer pages; whether a payment method is always saved */
    @Json(name = "salesConditionsUrl") var salesConditionsUrl: String? = null
    @Json(name = "cancellationPolicyUrl") var cancellationPolicyUrl: String? = null
    @Json(name = "liabilityDisclaimerUrl") var liabilityDisclaimerUrl: String? = null
    @Json(name = "futureUsageAvailable") var futureUsageAvailable: Boolean? = null
    /**
     * Starts at false, so a facility whose enabled key is missing reads as disabled.
     */
    @Json(name = "enabled") var enabled: Boolean = false
    /**
     * latitude and longitude start at 0.0, so a missing position cannot be told apart from a real
     * one at 0,0.
     */
    @Json(name = "latitude") var latitude: Double = 0.0
    @Json(name = "longitude") var longitude: Double = 0.0
    @Json(name = "language") var language: String? = null
    @Json(name = "name") var name: String? = null
    @Json(name = "address") var address: String? = null
    @Json(name = "address2") var address2: String? = null
    @Json(name = "city") var city: String? = null
    @Json(name = "zipCode") var zipCode: String? = null
    @Json(name = "province") var province: String? = null
    @Json(name = "phoneNumber") var phoneNumber: String? = null
    @Json(name = "pictureUrl") var pictureUrl: String? = null
    @Json(name = "email") var email: String? = null
    /**
     * Read as a whole number, so a fractional distance in this key fails the read; a missing key
     * leaves 0.
     */
    @Json(name = "distanceInKm") var distanceInKm: Int = 0
    @Json(name = "logoUrl") var logoUrl: String? = null
    @Json(name = "isDemo") var isDemo: Boolean? = null
    @Json(name = "facilityType") var facilityType: String? = null
    @Json(name = "isSmartFtp") var isSmartFtp: Boolean? = null
    /**
     * Named without the is prefix while its JSON key keeps it. A property named isTgAppMigrated
     * would get a JVM getter with the same signature as the isTgAppMigrated() function below. null
     * and false both make that function return false, and only true returns true.
     */
    @Json(name = "isTgAppMigrated") var tgAppMigrated: Boolean? = null
    @Json(name = "country") var country: String? = null
    @Json(name = "chainId") var chainId: String? = null
    @Json(name = "loginDomain") var loginDomain: String? = null
    @Json(name = "hasCustomApp") var hasCustomApp: Boolean? = null
    @Json(name = "joinCode") var joinCode: String? = null
    /** The facility's feature settings (e.g. "myz_enable"). */
    @Json(name = "settings") var settings: Map<String, String>? = null
    @Json(name = "description") var description: String? = null
    @Json(name = "website") var website: String? = null
    /**
     * Free-form string pairs like settings; values must read as strings.
     */
    @Json(name = "attributes") var attributes: Map<String, String>? = null

    /** Whether the facility's training moved to the newer training app; unknown counts as not. */
    fun isTgAppMigrated(): Boolean = tgAppMigrated == true
}
