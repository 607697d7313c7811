package com.solnotor.mywellness.v2.data.facility.local.model

/**
 * The stored public profile of a facility. [parentId] is the chain (parent facility) it belongs
 * to, blank when it has none.
 */
data class FacilityPublicProfile(
    val facilityId: String,
    val name: String,
    val parentId: String = "",
    val chainId: String = "",
    val measurementSystem: MeasurementSystem? = null,
    /** When the profile was stored, in epoch milliseconds. */
    val savedAt: Long = System.currentTimeMillis(),
    val address: String = "",
    val city: String = "",
    val province: String = "",
    val country: String = "",
    val pictureUrl: String = "",
    /** The login domain of the facility's members (third-party sign-in when it differs from the app's). */
    val loginDomain: String = "",
    /** The facility has its own branded app. */
    val hasCustomApp: Boolean = false,
    /** The chain facility whose privacy settings a join reuses; blank when there is none. */
    val joinCode: String = "",
    /** The facility's feature settings (e.g. "myz_enable": whether MyZone is offered). */
    val facilitySettings: Map<String, String> = emptyMap(),
    val phone: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    /** The contact line above the address (the facility's e-mail). */
    val contactLine1: String = "",
    val description: String = "",
    val website: String = "",
    /** The facility's profile attributes (e.g. "mwc_openingtimes": a JSON array of days and times). */
    val attributes: Map<String, Any?> = emptyMap(),
    /** The user accepted the facility's privacy terms. */
    val privacyAccepted: Boolean = false,
) {
    enum class MeasurementSystem { Metric, Imperial }

    val id: String get() = facilityId

    val street: String get() = address
    val state: String get() = province
    /** The picture's address, null when the facility has none. */
    val imageUrl: String? get() = pictureUrl.ifBlank { null }

    fun getSettings(): Map<String, String> = facilitySettings

    /** The facility sends booking reminders for its classes (its "class_reminders_enabled" setting). */
    val remindersEnabled: Boolean get() = facilitySettings["class_reminders_enabled"] == "true"

    /** How many days before today the class timetable shows (its "class_past_days" setting; 0 unset). */
    val pastDays: Int get() = facilitySettings["class_past_days"]?.toIntOrNull() ?: 0

    /** How many days after today the class timetable shows (its "class_future_days" setting; 0 unset). */
    val futureDays: Int get() = facilitySettings["class_future_days"]?.toIntOrNull() ?: 0

    /** A profile stored more than a day ago is fetched again. */
    val isStale: Boolean get() = System.currentTimeMillis() - savedAt > STALE_AFTER_MS

    companion object {
        const val STALE_AFTER_MS = 24L * 60 * 60 * 1000
    }
}
