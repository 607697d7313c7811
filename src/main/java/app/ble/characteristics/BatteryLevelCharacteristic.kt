/*
 * Turns the first byte of a GATT characteristic into a BatteryLevel. parse() reads that byte as an
 * unsigned 8-bit value and caches it. getData() returns the cached value, which stays at level 0
 * until a non-empty payload is parsed.
 */
package app.ble.characteristics

import android.bluetooth.BluetoothGattCharacteristic
import gatt.BaseCharacteristic
import gatt.CharacteristicData

class BatteryLevelCharacteristic(c: BluetoothGattCharacteristic) :
    BaseCharacteristic<BatteryLevelCharacteristic.BatteryLevel>(c) {

    private var batteryLevel: BatteryLevel = BatteryLevel(0)

    override fun getData(): BatteryLevel {
        return batteryLevel
    }

    override fun parse(): Boolean {
        var success = true
        // An empty payload returns false and keeps the previous level.
        if (characteristic.value.isEmpty()) {
            success = false
        } else {
            val level = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
            batteryLevel = BatteryLevel(level)
        }

        return success
    }

    data class BatteryLevel(
        val level: Int
    ) : CharacteristicData
}
