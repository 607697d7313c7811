/*
 * Converts facility records between the Facility client model and the Facility2 SDK model, and
 * derives a search string and a map key from a Facility. toFacility and toFacilityEntity copy the
 * same fields in opposite directions. Most fields pass through unchanged. The places where the two
 * directions actually convert types are enabled, distance and facility type.
 */
package app.facility.mapping

import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import text.StringFormatter
import geo.geoPointOf

// --- Mapping Helpers ---

fun Facility.toSearchText(): String = listOf(zipCode, city, province).joinToString(" ")

/**
 * A null enabled becomes false. A distance string that does not parse as an integer becomes 0, so
 * "12" gives 12 while "12.5" gives 0. A missing facility type falls back to the PrivateClub name.
 */
fun Facility2.toFacility() =
	Facility().apply {
		id = this@toFacility.id
		enabled = this@toFacility.enabled ?: false
		latitude = this@toFacility.latitude.toDouble()
		longitude = this@toFacility.longitude.toDouble()
		language = this@toFacility.language
		name = this@toFacility.name
		address = this@toFacility.address
		address2 = this@toFacility.address2
		city = this@toFacility.city
		zipCode = this@toFacility.zipCode
		phoneNumber = this@toFacility.phoneNumber
		province = this@toFacility.province
		pictureUrl = this@toFacility.pictureUrl
		email = this@toFacility.email
		distanceInKm = this@toFacility.distanceInKm.toIntOrNull() ?: 0
		logoUrl = this@toFacility.logoUrl
		isDemo = this@toFacility.isDemo
		facilityType = this@toFacility.facilityType?.name ?: FacilityItem.FacilityType.PrivateClub.name
	}

/**
 * Reverse of toFacility. distanceInKm is written as its decimal string, so 12 becomes "12".
 */
fun Facility.toFacilityEntity() =
	Facility2().apply {
		setId(this@toFacilityEntity.id)
		setEnabled(this@toFacilityEntity.enabled)
		setLatitude(this@toFacilityEntity.latitude)
		setLongitude(this@toFacilityEntity.longitude)
		setLanguage(this@toFacilityEntity.language)
		setPhone(this@toFacilityEntity.phoneNumber)
		setName(this@toFacilityEntity.name)
		setAddress(this@toFacilityEntity.address)
		setAddress2(this@toFacilityEntity.address2)
		setCity(this@toFacilityEntity.city)
		setZipCode(this@toFacilityEntity.zipCode)
		setProvince(this@toFacilityEntity.province)
		setPhoneNumber(this@toFacilityEntity.phoneNumber)
		setPictureUrl(this@toFacilityEntity.pictureUrl)
		setEmail(this@toFacilityEntity.email)
		setDistanceInKm(this@toFacilityEntity.distanceInKm.toString())
		setLogoUrl(this@toFacilityEntity.logoUrl)
		setIsDemo(this@toFacilityEntity.isDemo)
		// The facility type travels as a name string in Facility, and StringFormatter turns it
		// back into the SDK's facility type.
		setFacilityType(StringFormatter.toFacilityType(this@toFacilityEntity.facilityType))
	}

/**
 * The key is built only from latitude and longitude, so changing a facility's name or id does not
 * change its key.
 */
val Facility.mapKey
	get() = geoPointOf(latitude, longitude)
