package config

/**
 * Build-wide brand settings, set by Application.onCreate from the resources.
 */
object AppConfig {

    /** A custom (branded) build for one facility or chain (R.bool.is_custom_app). */
    var isCustomApp: Boolean = false

    /** The brand colours (R.color.color_facility_primary / secondary). */
    var primaryColor: Int = 0
    var secondaryColor: Int = 0

    val isBrandedApp: Boolean get() = isCustomApp

    /** The facility every account belongs to before joining one (R.string.default_facility_id). */
    var defaultFacilityId: String = ""

    fun isDefaultFacility(facilityId: String?): Boolean =
        defaultFacilityId.isNotEmpty() && facilityId == defaultFacilityId

    /** Branded builds check for Samsung Health before offering it. */
    val samsungHealthCheck: Boolean get() = isBrandedApp
}
