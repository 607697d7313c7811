// Stand-in for the Bluetooth LE scanner SDK's equipment scanner (btlescanner): runs a Bluetooth LE
// scan through the phone's adapter and hands every advertisement to the beacon provider, which
// picks the equipment the callback hears of.
package blescanner

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import beacon.BeaconScanner
import com.solnotor.sdk.btlescanner.model.ScanError
import scanner.Beacon
import scanner.EquipmentScanCallback
import scanner.EquipmentScanner
import android.bluetooth.le.ScanSettings as LeScanSettings

/** What a scan asks of the radio: no filter, results as they come. */
class ScanSettings(val reportDelayMillis: Long = 0)

/** [scanMode] is the radio's scan mode (2: low latency). */
class EquipmentScannerImpl(
    private val settings: ScanSettings,
    private val provider: BeaconScanner<Beacon>,
    private val scanMode: Int
) : EquipmentScanner {

    private var callback: EquipmentScanCallback? = null

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            provider.onBeacon(Beacon(result.device, result.rssi, result.scanRecord?.serviceUuids))
        }

        override fun onScanFailed(errorCode: Int) {
            callback?.onError(ScanError.SCAN_FAILED)
        }
    }

    override fun setCallback(callback: EquipmentScanCallback) {
        this.callback = callback
        provider.setCallback(object : BeaconScanner.Callback<Beacon> {
            override fun onBeaconFound(beacon: Beacon) {
                this@EquipmentScannerImpl.callback?.onEquipmentDeviceFound(beacon)
            }
        })
    }

    @SuppressLint("MissingPermission")
    override fun startScan(context: Context) {
        val scanner = leScanner(context) ?: return run { callback?.onError(ScanError.BLUETOOTH_UNAVAILABLE) }
        provider.start()
        val radioSettings = LeScanSettings.Builder().setScanMode(scanMode).setReportDelay(settings.reportDelayMillis).build()
        scanner.startScan(null, radioSettings, scanCallback)
    }

    @SuppressLint("MissingPermission")
    override fun stopScan(context: Context) {
        leScanner(context)?.stopScan(scanCallback)
        provider.stop()
    }

    private fun leScanner(context: Context) =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
            ?.takeIf { it.isEnabled }?.bluetoothLeScanner
}
