// Stand-in for the Samsung Health Data SDK (a download from Samsung, in no Maven repository). The
// device has no Samsung Health: connecting fails with PLATFORM_NOT_INSTALLED, no permission is held.
package com.samsung.android.sdk.healthdata

import android.content.Context

class HealthDataStore(private val context: Context, private val listener: ConnectionListener) {

    interface ConnectionListener {
        fun onConnected()
        fun onConnectionFailed(error: HealthConnectionErrorResult)
        fun onDisconnected()
    }

    fun connectService() {
        listener.onConnectionFailed(HealthConnectionErrorResult(HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED, false))
    }

    fun disconnectService() = Unit
}
