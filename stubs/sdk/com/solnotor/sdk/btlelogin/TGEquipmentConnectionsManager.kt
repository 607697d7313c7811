// Stand-in for the equipment maker's Bluetooth LE login SDK (btlelogin), which keeps the phone's
// connection to a fitness machine. There is no machine here: nothing ever connects, so there is
// no connected equipment and no listener is ever called.
package com.solnotor.sdk.btlelogin

import android.bluetooth.BluetoothDevice
import com.solnotor.sdk.btlescanner.model.ScanError

class TGEquipmentConnectionsManager private constructor() {

    interface ConnectionListener {
        fun onDeviceConnected(device: BluetoothDevice?, name: String?, code: Int, connected: Boolean)
        fun onDeviceDisconnected(device: BluetoothDevice?)
        fun onScanError(error: ScanError?)
    }

    /** The equipment the phone is connected to. */
    class ConnectedEquipment(val name: String?)

    private val listeners = mutableSetOf<ConnectionListener>()

    /** Always null: no machine is ever connected. */
    val connectedEquipment: ConnectedEquipment? = null

    fun registerListener(listener: ConnectionListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: ConnectionListener) {
        listeners.remove(listener)
    }

    fun disconnect() {}

    companion object {
        private val instance = TGEquipmentConnectionsManager()

        @JvmStatic
        fun getInstance(): TGEquipmentConnectionsManager = instance
    }
}
