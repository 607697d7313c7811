package com.solnotor.mywellness.v2.features.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The choices the access screen's health dialog offers: connect Google Fit, connect Samsung
 * Health, or only grant activity recognition.
 */
@Parcelize
enum class HealthTrackers : Parcelable {
    GOOGLE_FIT,
    SAMSUNG_HEALTH,
    ACTIVITY_RECOGNITION
}
