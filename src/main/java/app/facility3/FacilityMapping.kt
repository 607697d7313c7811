/*
 * Converts two different facility records into FacilityItemModel, and both conversions stamp
 * lastUpdated with the current time. The Facility2 conversion rejects records without an id or
 * name and turns the other missing values into empty strings or false. The FacilityItem conversion
 * copies fields as they are and renames a few of them: postalCode to zip, timezone to timeZone and
 * allowsBooking to isBookable.
 */
package app.facility3

import model.FacilityItemModel
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import java.util.Calendar

// Returns null when the facility has no id or no name.
fun Facility2.toFacilityModel(): FacilityItemModel? {
    // isNullOrBlank rejects null, empty and whitespace-only values, so an id of " " makes the
    // result null.
    if (id.isNullOrBlank() || name.isNullOrBlank()) return null

    return FacilityItemModel().apply {
        // The label this@toFacilityModel is needed because inside apply a bare id would refer to
        // the model's own property, not the source facility's.
        this.id = this@toFacilityModel.id
        this.name = this@toFacilityModel.name
        this.chainId = this@toFacilityModel.chainId ?: ""
        this.address = this@toFacilityModel.address ?: ""
        this.city = this@toFacilityModel.city ?: ""
        this.state = this@toFacilityModel.state ?: ""
        this.zip = this@toFacilityModel.zip ?: ""
        this.phone = this@toFacilityModel.phone ?: ""
        this.email = this@toFacilityModel.email ?: ""
        this.website = this@toFacilityModel.website ?: ""
        this.timeZone = this@toFacilityModel.timeZone ?: ""
        this.logoUrl = this@toFacilityModel.logoUrl ?: ""
        this.imageUrl = this@toFacilityModel.imageUrl ?: ""
        this.description = this@toFacilityModel.description ?: ""
        this.active = this@toFacilityModel.active ?: false
        this.isPublic = this@toFacilityModel.isPublic ?: false
        this.isFavorite = this@toFacilityModel.isFavorite ?: false
        this.isPrivate = this@toFacilityModel.isPrivate ?: false
        this.isVisible = this@toFacilityModel.isVisible ?: false
        this.isBookable = this@toFacilityModel.isBookable ?: false
        this.isDefault = this@toFacilityModel.isDefault ?: false
        this.isOnline = this@toFacilityModel.isOnline ?: false
        // Latitude and longitude are copied without any default.
        this.latitude = this@toFacilityModel.latitude
        this.longitude = this@toFacilityModel.longitude
        // lastUpdated records when this conversion ran, not when the facility itself changed.
        this.lastUpdated = Calendar.getInstance().time
    }
}

/**
 * Unlike the Facility2 version, this never returns null and does no id or name check. It sets
 * neither chainId, latitude nor longitude.
 */
fun FacilityItem.toFacilityModel(): FacilityItemModel {
    return FacilityItemModel().apply {
        id = this@toFacilityModel.id
        name = this@toFacilityModel.name
        address = this@toFacilityModel.address
        city = this@toFacilityModel.city
        state = this@toFacilityModel.state
        zip = this@toFacilityModel.postalCode
        phone = this@toFacilityModel.phone
        email = this@toFacilityModel.email
        website = this@toFacilityModel.website
        timeZone = this@toFacilityModel.timezone
        logoUrl = this@toFacilityModel.logoUrl
        imageUrl = this@toFacilityModel.imageUrl
        description = this@toFacilityModel.description
        active = this@toFacilityModel.isActive
        isPublic = this@toFacilityModel.isPublic
        isFavorite = this@toFacilityModel.isFavorite
        isPrivate = this@toFacilityModel.isPrivate
        isVisible = this@toFacilityModel.isVisible
        isBookable = this@toFacilityModel.allowsBooking
        isDefault = this@toFacilityModel.isDefault
        isOnline = this@toFacilityModel.isOnline
        lastUpdated = Calendar.getInstance().time
    }
}
