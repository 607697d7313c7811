// Stand-in for the Bluetooth LE scanner SDK's scan error (btlescanner); never raised here, as no
// scan runs.
package com.solnotor.sdk.btlescanner.model

class ScanError
