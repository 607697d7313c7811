package com.solnotor.mywellness.sdk.android.core.model

/**
 * The user's privacy settings for a facility; passed on without reading its fields.
 */
class PrivacySettingsResponse
