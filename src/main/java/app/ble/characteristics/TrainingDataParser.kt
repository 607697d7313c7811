/*
 * Decodes a flag-prefixed binary payload from a BLE characteristic into a MachineData record.
 * parse reads the flag bytes first, then walks the payload with one shared offset that each getter
 * advances by the width it reads. Fields must therefore be read in payload order, and a missing
 * flag shifts every later field. Values sent scaled by 10 or 100 are divided back into decimals.
 * The same MachineData instance is updated on every call, so fields absent from a packet keep
 * their value from an earlier parse.
 */
package app.ble.characteristics

import android.bluetooth.BluetoothGattCharacteristic
import jv.MachineData
import kotlin.jvm.internal.Ref
import tu.CharacteristicParser
import xu.BitConverter

class TrainingDataParser(c: BluetoothGattCharacteristic) : CharacteristicParser<MachineData>(c) {

    /**
     * Created once and reused by every parse call.
     */
    private var data = MachineData()

    override fun parse(): Boolean {
        // IntRef lets the helper functions advance one shared read position in place.
        val offset = Ref.IntRef()
        // Consumes the first two bytes, so the first field is read at offset 2.
        val flags = getBooleanFlags(characteristic, offset)
        // Flag bit 0 set means more data follows and the first field is left out.
        val moreData = flags[0]

        // Inclination is read only when flag 0 is clear; when it is set, the first field after the
        // flags belongs to the next set flag.
        data.let {data ->
            (!moreData).takeIf { it }?.also { data.inclination = getUint16(characteristic, offset) / 100.0 }
            flags[1].takeIf { it }?.also { data.resistance = getUint16(characteristic, offset) / 100.0 }
            // Power takes three bytes, read by getUint24.
            flags[2].takeIf{ it }?.also { data.power = getUint24(characteristic, offset) }
            flags[3].takeIf{ it}?.also {
                // Both values under one flag are read back to back, so swapping these two lines
                // would swap their values.
                data.crankRevolutions = getSint16(characteristic, offset) / 10.0
                data.crankRpm = getSint16(characteristic, offset) / 10.0
            }
            flags[4].takeIf {it}?.also {
                data.strokeRate = getUint16(characteristic, offset) / 10.0
                data.strokesCount = getUint16(characteristic, offset) / 10.0
            }
            flags[5].takeIf{ it}?.also { data.speed = getUint8(characteristic, offset) / 10.0 }
            flags[6].takeIf{ it}?.also { data.averageSpeed = getUint8(characteristic, offset) / 10.0 }
            // This flag covers five bytes in all: two, two, then one.
            flags[7].takeIf{ it }?.also {
                data.totalEnergy = getUint16(characteristic, offset)
                data.energyPerHour = getUint16(characteristic, offset)
                data.energySpent = getUint8(characteristic, offset)
            }
            flags[8].takeIf{ it}?.also { data.heartRate = getUint8(characteristic, offset) }
            flags[9].takeIf{ it}?.also { data.metMinutes = getUint8(characteristic, offset) / 10.0 }
            flags[10].takeIf{ it}?.also { data.elapsedTimeSec = getUint16(characteristic, offset) }
            flags[11].takeIf{ it}?.also { data.remainingTimeSec = getUint16(characteristic, offset) }
            flags[12].takeIf{ it}?.also {
                data.forceOnBeltNewton = getSint16(characteristic, offset)
                data.beltSpeedRpm = getSint16(characteristic, offset)
            }

        }

        // Returns false when flag 0 is set, even though the fields present have already been
        // stored in data.
        return !moreData
    }

    override fun getData() = data

    // Reads the leading flag bytes as a list of bits.
    private fun getBooleanFlags(characteristic: BluetoothGattCharacteristic,
                                offset: Ref.IntRef,
                                offsetValue: Int = 2): List<Boolean> {
        val array = characteristic.value
        // The flags always come from the first offsetValue bytes, regardless of the current
        // offset, which is then moved past them.
        return BitConverter.toBits(array.take(offsetValue))
            .map { it.toInt() != 0 }
            .also { offset.element += offsetValue }
    }

    private fun getSint16(characteristic: BluetoothGattCharacteristic, offset: Ref.IntRef): Int {
        return characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, offset.element)
            .also { offset.element += 2 }
    }

    private fun getUint16(characteristic: BluetoothGattCharacteristic, offset: Ref.IntRef): Int {
        return characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, offset.element)
            .also { offset.element += 2 }
    }

    // Little-endian, low byte first.
    private fun getUint24(characteristic: BluetoothGattCharacteristic, offset: Ref.IntRef): Int {
        // The three reads run left to right, each moving the offset by one. For bytes 16, 39, 0
        // the result is 16 + (39 shl 8) + 0 = 16 + 9984 = 10000.
        return getUint8(characteristic, offset) + (getUint8(characteristic, offset) shl 8) + (getUint8(characteristic, offset) shl 16)
    }

    private fun getUint8(characteristic: BluetoothGattCharacteristic, offset: Ref.IntRef): Int {
        return characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset.element)
            .also { offset.element++ }
    }
}
