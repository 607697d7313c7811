// Stand-in for a Bluetooth LE body composition scale, on Robolectric's Bluetooth shadows: once
// switched on it is in range of the phone's scans (it advertises the body composition service),
// takes a GATT connection, offers the User Data Service the app writes the user's age, gender and
// height to, and once it has the height it answers with readings (13-byte frames: flags, then
// impedance and weight, little-endian) for a person of that height standing on it.
package devices

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import bluetooth.BodyCompositionService
import gatt.GattCallback
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import kotlin.math.pow
import kotlin.math.roundToInt

class ScaleStandIn(private val context: Context, val address: String = "C8:B2:1E:00:00:01") {

    /** What the app wrote to the User Data Service, by characteristic. */
    val written = mutableMapOf<UUID, ByteArray>()

    /** The last weight sent (kg) and the impedance (ohm) of every reading. */
    var weight = 0.0
        private set
    val impedance = 500

    fun switchOn() {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setGattConnectionInterceptor { accept(it) }
        // Flags, the complete list of 16-bit services (0x181B), the name.
        val advertisement = byteArrayOf(2, 0x01, 0x06, 3, 0x03, 0x1B, 0x18, 6, 0x09) + "Scale".toByteArray()
        shadowOf(adapter.bluetoothLeScanner).addScanResult(
            ScanResult(device, ScanRecord.parseFromBytes(advertisement), -58, SystemClock.elapsedRealtimeNanos())
        )
    }

    private fun accept(gatt: BluetoothGatt) {
        val shadow = shadowOf(gatt)
        val measurement = BluetoothGattCharacteristic(BodyCompositionService.measurementUuid(), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
            .apply { addDescriptor(BluetoothGattDescriptor(GattCallback.uuid16(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE)) }
        shadow.addDiscoverableService(BluetoothGattService(BodyCompositionService.serviceUuid(), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            .apply { addCharacteristic(measurement) })
        shadow.addDiscoverableService(BluetoothGattService(GattCallback.uuid16(0x181C), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            listOf(GattCallback.AGE, GattCallback.GENDER, GattCallback.HEIGHT).forEach {
                addCharacteristic(BluetoothGattCharacteristic(it, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
            }
        })
        shadow.allowCharacteristicNotification(measurement)
        val app = shadow.gattCallback
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(gatt, status, newState)
            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)
            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
                app.onDescriptorWrite(gatt, descriptor, status)

            @Suppress("DEPRECATION")
            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                written[characteristic.uuid] = characteristic.value.clone()
                app.onCharacteristicWrite(gatt, characteristic, status)
                if (characteristic.uuid == GattCallback.HEIGHT) weigh(gatt, measurement, app)
            }
        })
        Handler(Looper.getMainLooper()).post { shadow.notifyConnection(address) }
    }

    /** A person of a healthy weight for the height sent steps on: a settling reading, then the final one. */
    private fun weigh(gatt: BluetoothGatt, measurement: BluetoothGattCharacteristic, app: BluetoothGattCallback) {
        val bytes = written.getValue(GattCallback.HEIGHT)
        val heightCm = (bytes[0].toInt() and 0xFF) or ((bytes[1].toInt() and 0xFF) shl 8)
        val final = (22.0 * (heightCm / 100.0).pow(2) * 100).roundToInt() / 100.0
        val main = Handler(Looper.getMainLooper())
        listOf(1000L to final - 0.4, 1500L to final).forEach { (delay, kg) ->
            main.postDelayed({
                weight = kg
                val frame = frame(kg)
                measurement.value = frame
                app.onCharacteristicChanged(gatt, measurement, frame)
            }, delay)
        }
    }

    private fun frame(kg: Double): ByteArray {
        val hundredths = (kg * 100).roundToInt()
        return ByteArray(13).also {
            it[0] = 0x01 // weight in kg
            it[1] = 0x22 // height known (bit 5), impedance present (bit 1)
            it[9] = impedance.toByte()
            it[10] = (impedance shr 8).toByte()
            it[11] = hundredths.toByte()
            it[12] = (hundredths shr 8).toByte()
        }
    }
}
