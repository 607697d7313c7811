package com.solnotor.mywellness.sdk.android.biometrics.model

/** A biometric of a measurement (the body-composition screens' name for [BiometricItem]). */
typealias Biometric = BiometricItem
