/*
 * A mutable holder of one facility's fields. Each field starts as an empty string, false or null,
 * so a caller that sets only some fields leaves the rest at those defaults.
 */
package model

import java.util.Date

/** A facility as the timetable's facility list and filter show it (mapped by toFacilityModel). */
class FacilityItemModel {
    var id: String = ""
    var chainId: String = ""
    var name: String = ""
    var address: String = ""
    var city: String = ""
    var state: String = ""
    var zip: String = ""
    var phone: String = ""
    var email: String = ""
    var website: String = ""
    var timeZone: String = ""
    var logoUrl: String = ""
    var imageUrl: String = ""
    var description: String = ""
    var active: Boolean = false
    var isPublic: Boolean = false
    var isFavorite: Boolean = false
    var isPrivate: Boolean = false
    var isVisible: Boolean = false
    var isBookable: Boolean = false
    var isDefault: Boolean = false
    var isOnline: Boolean = false
    /**
     * Coordinates stay null when unset, unlike the text fields, which fall back to empty strings.
     */
    var latitude: Double? = null
    var longitude: Double? = null
    var lastUpdated: Date? = null
}
