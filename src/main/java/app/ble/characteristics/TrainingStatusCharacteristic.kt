/*
 * Decodes a training status payload in which the first byte holds flags and the second indexes
 * TrainingStatus.values(). parse() stores the matching constant for getData(). It returns false
 * when the payload is shorter than two bytes, the index has no constant, or the flags say a string
 * follows.
 */
package app.ble.characteristics

import android.bluetooth.BluetoothGattCharacteristic
import com.solnotor.sdk.fitnessmachineservice.model.TrainingStatus
import gatt.BaseCharacteristic

/**
 * Training Status
 *
 * Implements [BaseCharacteristic] as [TrainingStatus]
 */
internal class TrainingStatusCharacteristic(c: BluetoothGattCharacteristic) :
    BaseCharacteristic<TrainingStatus>(c) {

    private var trainingStatus: TrainingStatus? = null

    override fun parse(): Boolean {
        if (characteristic.value.size < 2) {
            return false
        }
        // Flags field, 1 octet
        val (_, stringPresent) = getBits(characteristic.value[0])
            .map { it != 0 }
        // Training Status field, 1 octet
        trainingStatus = TrainingStatus.values().getOrNull(characteristic.value[1].toInt())
            ?: return false
        // The status is already stored before this check, so getData() returns it even when
        // parse() returns false. A second byte of 0x80 or more becomes a negative index, which
        // getOrNull rejects.
        if (stringPresent) {
            return false
        }
        return true
    }

    override fun getData(): TrainingStatus? {
        return trainingStatus
    }

    override fun toString(): String {
        return "TrainingStatusCharacteristic(trainingStatus=$trainingStatus)"
    }

    private fun getBit(value: Byte, position: Int): Int {
        return value.toInt() shr position and 1
    }

    /**
     * Bit 0 is the least significant, so 0x02 gives [0,1,0,0,0,0,0,0] and marks the string as
     * present.
     */
    private fun getBits(value: Byte): List<Int> {
        return (0..7).toList().map {
            getBit(value, it)
        }
    }
}
