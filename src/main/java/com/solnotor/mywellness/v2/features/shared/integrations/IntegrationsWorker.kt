package com.solnotor.mywellness.v2.features.shared.integrations

import android.content.Context
import app.health.HealthSyncPreferences
import fitness.GoogleFitHelper
import health.SamsungHealthHelper

/**
 * Starts the sync of the lifestyle tracker chosen on this device: Google Fit's steps, or Samsung
 * Health's data, sent to the backend as tracked activities once the app holds the tracker's
 * permissions. A web tracker (Fitbit, Garmin ...) is synced by the backend itself, and none needs
 * nothing.
 */
object IntegrationsWorker {

    fun start(context: Context) {
        val appContext = context.applicationContext
        when (HealthSyncPreferences(appContext).listPreference) {
            HealthSyncPreferences.GOOGLE_FIT -> GoogleFitHelper(appContext).requestFitPermissions(null)
            HealthSyncPreferences.SAMSUNG_HEALTH -> SamsungHealthHelper(appContext).connect(null)
        }
    }
}
