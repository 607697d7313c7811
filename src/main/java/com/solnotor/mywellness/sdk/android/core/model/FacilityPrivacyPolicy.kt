package com.solnotor.mywellness.sdk.android.core.model

/**
 * A facility's privacy policy: the facility settings that FacilityRepository.getFacilityPrivacyPolicy
 * reads.
 */
typealias FacilityPrivacyPolicy = FacilitySettings
