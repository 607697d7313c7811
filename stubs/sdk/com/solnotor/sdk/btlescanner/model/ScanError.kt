// Stand-in for the Bluetooth LE scanner SDK's scan error (btlescanner): why a scan could not run.
package com.solnotor.sdk.btlescanner.model

enum class ScanError {
    /** The phone has no Bluetooth LE scanner, or Bluetooth is off. */
    BLUETOOTH_UNAVAILABLE,

    /** The system refused to start the scan. */
    SCAN_FAILED
}
