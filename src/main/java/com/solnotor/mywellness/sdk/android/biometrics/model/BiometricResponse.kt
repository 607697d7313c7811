package com.solnotor.mywellness.sdk.android.biometrics.model

/**
 * One biometric of the last-biometrics answer; callers pass it on without reading its fields.
 */
class BiometricResponse
