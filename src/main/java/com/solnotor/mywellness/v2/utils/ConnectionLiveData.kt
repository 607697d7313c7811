/*
 * Reports connectivity as a Boolean only while the data has active observers. onActive sets the
 * current state at once and registers a default-network callback, and onInactive unregisters that
 * callback.
 */
package com.solnotor.mywellness.v2.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/** Whether the device has a network, told again each time it gets or loses one while observed. */
class ConnectionLiveData(context: Context) : LiveData<Boolean>() {

    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postValue(true)

        // When a network drops, the value is whether another network is still active, so losing
        // one of two networks does not report offline.
        override fun onLost(network: Network) = postValue(connectivity.activeNetwork != null)
    }

    override fun onActive() {
        @Suppress("DEPRECATION")
        value = connectivity.activeNetworkInfo?.isConnected == true
        connectivity.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        connectivity.unregisterNetworkCallback(callback)
    }
}
