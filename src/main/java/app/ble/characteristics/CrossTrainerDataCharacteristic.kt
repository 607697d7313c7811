/*
 * Decodes a cross trainer data payload into one CrossTrainerData instance that parse() updates in
 * place and getData() returns. parse() reads flags from the first byte, then moves a shared byte
 * offset through the fixed fields and any flagged optional fields. Each field is a little-endian
 * unsigned integer scaled into its unit.
 */
package app.ble.characteristics

import android.bluetooth.BluetoothGattCharacteristic
import bits.toBits
import gatt.BaseCharacteristic
import machinedata.CrossTrainerData

/**
 * Cross Trainer Data
 *
 * Implements [BaseCharacteristic] as [CrossTrainerData]
 */
internal class CrossTrainerDataCharacteristic(characteristic: BluetoothGattCharacteristic) :
    BaseCharacteristic<CrossTrainerData>(
        characteristic
    ) {
    private var crossTrainerData = CrossTrainerData()

    override fun parse(): Boolean {
        var offset = 0
        fun readUint16(c: BluetoothGattCharacteristic): Int =
            c.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, offset).also { offset += 2 }

        fun readUint32(c: BluetoothGattCharacteristic): Int =
            c.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, offset).also { offset += 4 }

        fun readUint8(c: BluetoothGattCharacteristic): Int =
            c.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset++)

        // The first three entries of toBits' result select whether average speed and total
        // distance follow, and set the status flag.
        val (averageSpeedPresent, totalDistancePresent, statusFlag) =
            toBits(characteristic.value.toList()).map { it != 0 }
        // skip the flags byte
        offset += 1
        // Speed is always present after the flags byte, and raw 1234 becomes 12.34.
        crossTrainerData.speed = readUint16(characteristic) / 100.0
        crossTrainerData.level = readUint8(characteristic) / 1.0
        if (averageSpeedPresent) crossTrainerData.averageSpeed = readUint16(characteristic) / 100.0
        // A field whose flag is clear keeps the value from an earlier parse, because the same
        // instance is reused.
        if (totalDistancePresent) crossTrainerData.totalDistance = readUint32(characteristic) / 10.0
        crossTrainerData.statusFlag = statusFlag
        return true
    }

    override fun getData(): CrossTrainerData {
        return crossTrainerData
    }
}
