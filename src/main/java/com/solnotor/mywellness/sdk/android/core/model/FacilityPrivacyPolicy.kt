package com.solnotor.mywellness.sdk.android.core.model

/**
 * A facility's privacy policy; passed on without reading its fields.
 */
class FacilityPrivacyPolicy
