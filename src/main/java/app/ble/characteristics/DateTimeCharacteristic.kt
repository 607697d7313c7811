package app.ble.characteristics

import android.bluetooth.BluetoothGattCharacteristic
import gatt.BaseCharacteristic
import java.util.Calendar
import machinedata.DateTimeData

class DateTimeCharacteristic(c: BluetoothGattCharacteristic) :
    BaseCharacteristic<DateTimeData>(c) {
    /**
     * Expects at least 8 bytes: a two-byte little-endian year, then one byte per field. With
     * fewer, getIntValue returns null and the read throws.
     */
    override fun parse(): Boolean {
        var offset = 0
        fun readUint8(c: BluetoothGattCharacteristic): Int =
            c.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset++)

        val year = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, offset).also { offset += 2 }
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, hence the -1. Seconds and milliseconds are not set, so
        // they keep the current time from getInstance().
        calendar.set(
            year,
            readUint8(characteristic) - 1,
            readUint8(characteristic),
            readUint8(characteristic),
            readUint8(characteristic)
        )
        // the seconds byte is read and not used
        readUint8(characteristic)
        val dayOfWeek = readUint8(characteristic)
        dateTime = DateTimeData(
            calendar.time,
            dayOfWeek,
            true,
            true,
            true
        )
        return true
    }

    override fun getData(): DateTimeData? {
        return dateTime
    }

    private var dateTime: DateTimeData? = null
}
