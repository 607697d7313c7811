package config

import analytics.AnalyticsTracker

/**
 * What the facility screens may offer for a facility: the selected facility (the one the user is
 * in) can't be joined again; a facility without an id has no place to show on the map.
 */
object FacilityConfig {

    val SELECTED_FACILITY_ID: String get() = AnalyticsTracker.SELECTED_FACILITY_ID

    /** The facility's pin on the map takes the facility colour. */
    val PIN_TINT: Int get() = AnalyticsTracker.primaryColor

    fun isJoinDisabled(facilityId: String): Boolean = facilityId == SELECTED_FACILITY_ID

    fun isMapDisabled(facilityId: String): Boolean = facilityId.isEmpty()
}
