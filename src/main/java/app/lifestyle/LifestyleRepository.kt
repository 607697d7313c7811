package app.lifestyle

import app.health.HealthSyncPreferences

/**
 * The device's choice of lifestyle tracker, kept in [HealthSyncPreferences]: the splash tells it
 * when the user's profile names Google Fit as the active tracker.
 */
class LifestyleRepository(private val preferences: HealthSyncPreferences) {

    /** Google Fit is the user's active tracker: health data syncs from it. */
    fun onGoogleFitActive() {
        preferences.selectGoogleFit()
    }
}
