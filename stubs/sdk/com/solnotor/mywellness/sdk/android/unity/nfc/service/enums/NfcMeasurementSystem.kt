// Stand-in for the equipment maker's NFC SDK (sdk.android.unity.nfc): the units the machine is
// told to show.
package com.solnotor.mywellness.sdk.android.unity.nfc.service.enums

enum class NfcMeasurementSystem {
    METRIC,
    US_STANDARD
}
