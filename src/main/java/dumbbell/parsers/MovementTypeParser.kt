/*
 * Maps the first byte of the characteristic to a MovementTypeResult.
 */
package dumbbell.parsers

import android.bluetooth.BluetoothGattCharacteristic
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.MovementType
import model.MovementTypeResult
import parsing.CharacteristicParser

internal class MovementTypeParser(characteristic: BluetoothGattCharacteristic) : CharacteristicParser<MovementTypeResult>(characteristic) {

    private var result: MovementTypeResult? = null

    override val parsed: MovementTypeResult?
        get() = result

    override fun parse(): Boolean {
        val value = characteristic.value

        // The result becomes null for an empty value or for a byte matching no MovementType, yet
        // an unknown byte still returns true, so callers must check parsed.
        result =
                value.firstOrNull()
                        ?.let { MovementType.values().firstOrNull { mType -> mType.value == it } }
                        ?.let { MovementTypeResult(it) }

        return value.isNotEmpty()
    }
}
