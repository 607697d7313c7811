package com.solnotor.mywellness.sdk.android.core.model

/**
 * A privacy policy; passed on without reading its fields.
 */
class PrivacyPolicy
