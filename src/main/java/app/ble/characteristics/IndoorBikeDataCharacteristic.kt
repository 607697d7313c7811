/*
 * Decodes an indoor bike data payload into one IndoorBikeData instance that parse() updates in
 * place and getData() returns. parse() reads a two-byte flags field, then advances a shared offset
 * through each field whose flag marks it present. Fields are read in a fixed order, so that order
 * must match the payload layout byte for byte. Fields with a clear flag keep whatever an earlier
 * parse stored.
 */
package app.ble.characteristics

import android.bluetooth.BluetoothGattCharacteristic
import bikedata.IndoorBikeData
import bits.toFlagBits
import gatt.BaseCharacteristic

/**
 * Indoor Bike Data
 *
 * Implements [BaseCharacteristic] as [IndoorBikeData]
 */
internal class IndoorBikeDataCharacteristic(c: BluetoothGattCharacteristic) :
    BaseCharacteristic<IndoorBikeData>(c) {
    private var indoorBikeData = IndoorBikeData()

    override fun parse(): Boolean {
        var offset = 0
        // This takes the first size bytes of the value whatever the offset, so it gives the flags
        // only as the first read. It turns each bit into one boolean through toFlagBits.
        fun readBooleans(c: BluetoothGattCharacteristic, size: Int = 2): List<Boolean> {
            val list = toFlagBits(c.value.take(size)).map { it != 0 }
            offset += size
            return list
        }

        fun readUint16(c: BluetoothGattCharacteristic): Int =
            c.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, offset).also { offset += 2 }

        fun readUint8(c: BluetoothGattCharacteristic): Int =
            c.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset++)

        // little-endian 24-bit value
        fun readUint24(c: BluetoothGattCharacteristic): Int {
            val low = readUint8(c)
            val middle = readUint8(c)
            // For bytes 0x10, 0x27, 0x00 this gives 0x002710, which is 10000.
            return (readUint8(c) shl 16) + (middle shl 8) + low
        }

        val flags = readBooleans(characteristic)
        // Bit 0 is inverted: a clear bit means instantaneous speed is present, and that is also
        // what parse() returns.
        val instantaneousSpeedIsAbsent = flags[0]
        val averageSpeedIsPresent = flags[1]
        val instantaneousCadenceIsPresent = flags[2]
        val averageCadenceIsPresent = flags[3]
        val totalDistancePresent = flags[4]
        val resistanceLevelPresent = flags[5]
        val instantaneousPowerPresent = flags[6]
        val averagePowerPresent = flags[7]
        val expendedEnergyPresent = flags[8]
        val heartRatePresent = flags[9]
        val metabolicEquivalentPresent = flags[10]
        val elapsedTimePresent = flags[11]
        val remainingTimePresent = flags[12]
        if (!instantaneousSpeedIsAbsent) indoorBikeData.instantaneousSpeed = readUint16(characteristic) / 100.0
        if (averageSpeedIsPresent) indoorBikeData.averageSpeed = readUint16(characteristic) / 100.0
        // Cadence is stored in half units, so raw 181 gives 90.5.
        if (instantaneousCadenceIsPresent) indoorBikeData.instantaneousCadence = readUint16(characteristic) / 2.0
        if (averageCadenceIsPresent) indoorBikeData.averageCadence = readUint16(characteristic) / 2.0
        if (totalDistancePresent) indoorBikeData.totalDistance = readUint24(characteristic)
        if (resistanceLevelPresent) indoorBikeData.resistanceLevel = readUint16(characteristic)
        if (instantaneousPowerPresent) indoorBikeData.instantaneousPower = readUint16(characteristic)
        if (averagePowerPresent) indoorBikeData.averagePower = readUint16(characteristic)
        // Expended energy brings three fields in a row, two 16-bit and one 8-bit, so the offset
        // moves five bytes.
        if (expendedEnergyPresent) {
            indoorBikeData.totalEnergy = readUint16(characteristic)
            indoorBikeData.energyPerHour = readUint16(characteristic)
            indoorBikeData.energyPerMinute = readUint8(characteristic)
        }
        if (heartRatePresent) indoorBikeData.heartRate = readUint8(characteristic)
        // A raw value of 35 becomes 3.5.
        if (metabolicEquivalentPresent) indoorBikeData.metabolicEquivalent = readUint8(characteristic) / 10.0
        if (elapsedTimePresent) indoorBikeData.elapsedTime = readUint16(characteristic)
        if (remainingTimePresent) indoorBikeData.remainingTime = readUint16(characteristic)
        // This returns false when speed is absent, even though the other fields were parsed and
        // stored.
        return !instantaneousSpeedIsAbsent
    }

    override fun getData() = indoorBikeData

    override fun toString(): String {
        return "IndoorBikeDataCharacteristic(indoorBikeData=$indoorBikeData)"
    }
}
