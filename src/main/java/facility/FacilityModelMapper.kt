/*
 * Copies a facility's fields one-for-one into the list model, with no defaults or conversions
 * applied.
 */
package facility

import com.solnotor.mywellness.sdk.android.core.model.Facility2
import com.solnotor.mywellness.sdk.android.core.model.FacilityModel

/** A nearby or chain facility as the facility lists show it. */
object FacilityModelMapper {

    /**
     * Only two fields are renamed: phoneNumber becomes phone and facilityType becomes
     * facilityTypes. Every other field keeps its name.
     */
    fun map(facility: Facility2): FacilityModel = FacilityModel(
        id = facility.id,
        name = facility.name,
        logoUrl = facility.logoUrl,
        pictureUrl = facility.pictureUrl,
        address = facility.address,
        city = facility.city,
        phone = facility.phoneNumber,
        email = facility.email,
        facilityTypes = facility.facilityType,
        chainId = facility.chainId,
        isOpen = facility.isOpen,
    )
}
