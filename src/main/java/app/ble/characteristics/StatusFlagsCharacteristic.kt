/*
 * Turns a status payload into a StatusFlags value. The first five entries of toBits' result become
 * booleans, in order. The value is cached for getData(), which returns null before the first
 * parse.
 */
package app.ble.characteristics

import android.bluetooth.BluetoothGattCharacteristic
import bits.toBits
import gatt.BaseCharacteristic
import machinedata.StatusFlags

/**
 * Status flags
 *
 */
class StatusFlagsCharacteristic(c: BluetoothGattCharacteristic) :
    BaseCharacteristic<StatusFlags>(c) {

    private var statusFlags: StatusFlags? = null

    override fun parse(): Boolean {
        val (
            el,
            ll,
            shl,
            bit3,
            bit4
        ) = toBits(characteristic.value.toList()).map { it != 0 }
        statusFlags = StatusFlags(
            el,
            ll,
            shl,
            bit3,
            bit4
        )
        // This returns true for any payload length, because no length check is made.
        return true
    }

    override fun getData(): StatusFlags? {
        return statusFlags
    }
}
