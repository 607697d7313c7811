// Stand-in for the equipment maker's remote audio store client (the Bluetooth link over which the
// equipment console plays the phone's music). There is no console here: start never opens a
// link, so the connection is never cancelled and no listener is ever called.
package com.solnotor.mywellness.remoteaudiostore

import android.content.Context

class AudioStoreClient(context: Context, private val listener: RemoteConnectionListener) {

    interface RemoteConnectionListener {
        fun onRemoteConnectionCancelled()
    }

    /** Opens the link to the console; false: no console is in reach. */
    fun start(): Boolean = false

    /** Closes the link to the console. */
    fun stop() {}
}
