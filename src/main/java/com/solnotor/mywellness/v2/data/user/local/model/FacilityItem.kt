package com.solnotor.mywellness.v2.data.user.local.model

import java.util.Date

/**
 * A facility as the facility lists, the finder and the calendar show it (mapped from the
 * facility service's model by toFacilityItem).
 */
class FacilityItem {

    enum class FacilityType {
        Private, HomeEquipmentReseller, SchoolAndUniversity, MilitaryUniformService, PublicAuthority,
        HotelAndResort, CorporateClub, SportClubAndAssociation, Spa, MedicalAndHealth, Residential,
        Cruise, ManagementCompanyAndContract, LeisureClub, BoutiqueFitnessStudio, TGEmployeeAndAgent,
        LeasingCompany, OutdoorPlace, PrivateClub
    }

    var id: String = ""
    var alias: String = ""
    var logoUrl: String = ""
    var name: String = ""
    var address: String = ""
    var city: String = ""
    var country: String = ""
    var postalCode: String = ""
    var phone: String = ""
    var email: String = ""
    var website: String = ""
    var description: String = ""
    var capacity: Int = 0
    var timezone: String = ""
    var state: String = ""
    var isActive: Boolean = false
    var isVisible: Boolean = false
    var isPrivate: Boolean = false
    var isPublic: Boolean = false
    var isDefault: Boolean = false
    var isOnline: Boolean = false
    var pictureUrl: String = ""
    var allowsBooking: Boolean = false
    var allowsCheckIn: Boolean = false
    var allowsPayment: Boolean = false
    var hasSauna: Boolean = false
    var hasPool: Boolean = false
    var hasParking: Boolean = false
    var hasShower: Boolean = false
    var hasLocker: Boolean = false
    var isFavorite: Boolean = false
    var lastUpdate: Date = Date()
    var facilityType: FacilityType = FacilityType.PrivateClub
    val type: FacilityType get() = facilityType

    /** The facility's id, null when it has none. */
    val facilityId: String? get() = id.ifBlank { null }

    /** The picture, else the logo. */
    val imageUrl: String get() = pictureUrl.ifBlank { logoUrl }
    /** The two address lines of a list row: the street, then postal code, city and country. */
    val line1: String get() = address
    val line2: String get() = listOf("$postalCode $city".trim(), country).filter { it.isNotBlank() }.joinToString(", ")

    /** The address line under the name: street and city, as far as known. */
    val subtitle: String
        get() = listOf(address, city).filter { it.isNotBlank() }.joinToString(", ")
}
