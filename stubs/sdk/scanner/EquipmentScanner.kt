// Stand-in for the Bluetooth LE scanner SDK's equipment scanner types (btlescanner): a scanner
// started and stopped with a context, its callback, and the beacon it reports.
package scanner

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.ParcelUuid
import com.solnotor.sdk.btlescanner.model.ScanError

interface EquipmentScanner {
    fun setCallback(callback: EquipmentScanCallback)
    fun startScan(context: Context)
    fun stopScan(context: Context)
}

interface EquipmentScanCallback {
    fun onError(scanError: ScanError)
    fun onEquipmentDeviceFound(beacon: Beacon)
}

/** One advertisement heard: the device, its signal strength and the services it announces. */
class Beacon(val device: BluetoothDevice, val rssi: Int, val uuids: List<ParcelUuid>?) {
    override fun toString() = "Beacon(${device.address}, rssi=$rssi, uuids=$uuids)"
}
