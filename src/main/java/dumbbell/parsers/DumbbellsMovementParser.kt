/*
 * Decodes a dumbbell movement notification into a MovementResult: a one-byte movement total, a
 * two-byte calorie count, three per-arm counts, then (type, value) byte pairs from byte 6 to the
 * end. Fields past the end of the value read as 0, and parse always returns true.
 */
package dumbbell.parsers

import android.bluetooth.BluetoothGattCharacteristic
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.MovementType
import kotlin.Triple
import model.MovementEntry
import model.MovementResult
import parsing.CharacteristicParser

internal class DumbbellsMovementParser(characteristic: BluetoothGattCharacteristic) : CharacteristicParser<MovementResult>(characteristic) {

    /**
     * Starts as an empty MovementResult, so parsed is non-null even before the first parse.
     */
    private var result: MovementResult = MovementResult()

    override val parsed: MovementResult?
        get() = result

    private fun parseMovementType(movTypeByte: Byte): MovementType {
        return MovementType.values().firstOrNull { item -> item.value == movTypeByte }
                ?: MovementType.UNKNOWN
    }

    override fun parse(): Boolean {
        val totMovement =
                characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) ?: 0
        // FORMAT_UINT16 reads bytes 1 and 2 little-endian; for example, 0x2C then 0x01 gives 300.
        val totCalories =
                characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 1) ?: 0
        val dominantArm =
                characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3) ?: 0
        val nonDominantArm =
                characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 4) ?: 0
        val bothArms = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 5) ?: 0

        // Ordered as dominant arm, non-dominant arm, both arms.
        val distribution = Triple(dominantArm, nonDominantArm, bothArms)
        val data = mutableListOf<MovementEntry>()

        var offset = 6
        // A pair is read only while at least two bytes remain from offset. For example, a 9-byte
        // value yields one entry, from bytes 6 and 7.
        while (offset + 1 < characteristic.value.size) {
            val movTypeByte = characteristic
                    .getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset++) ?: 0
            // A type byte matching no MovementType becomes UNKNOWN; the entry is still kept with
            // its value.
            val movementType = parseMovementType(movTypeByte.toByte())

            val movValue = characteristic
                    .getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset++) ?: 0

            data.add(MovementEntry(movValue, movementType))
        }

        result = MovementResult(
                totMovement,
            data,
                totCalories,
                distribution
        )

        return true
    }
}
