// Stand-in for a Bluetooth LE heart rate monitor, on Robolectric's Bluetooth shadows: once switched
// on it is in range of the phone's scans, advertising the heart rate service (0x180D) and its name.
package devices

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.SystemClock
import org.robolectric.Shadows.shadowOf

class HeartRateMonitorStandIn(private val context: Context, val name: String = "HRM Pulse", val address: String = "E2:11:7C:00:00:02") {

    fun switchOn() {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        // Flags, the complete list of 16-bit services (0x180D), the name.
        val advertisement = byteArrayOf(2, 0x01, 0x06, 3, 0x03, 0x0D, 0x18, (name.length + 1).toByte(), 0x09) + name.toByteArray()
        shadowOf(adapter.bluetoothLeScanner).addScanResult(
            ScanResult(device, ScanRecord.parseFromBytes(advertisement), -60, SystemClock.elapsedRealtimeNanos())
        )
    }
}
