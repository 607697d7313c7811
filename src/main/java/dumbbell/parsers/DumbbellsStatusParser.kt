/*
 * Maps the first byte of a dumbbell status characteristic to a DumbbellsStatus, with unknown bytes
 * read as IDLE.
 */
package dumbbell.parsers

import android.bluetooth.BluetoothGattCharacteristic
import com.solnotor.sdk.fitnessmachineservice.model.dumbbells.DumbbellsStatus
import parsing.CharacteristicParser

internal class DumbbellsStatusParser(characteristic: BluetoothGattCharacteristic) : CharacteristicParser<DumbbellsStatus>(characteristic) {

    private var status: DumbbellsStatus? = null

    override val parsed: DumbbellsStatus?
        get() = status

    private fun parseStatus(value: Byte): DumbbellsStatus {
        return DumbbellsStatus.values().firstOrNull { item -> item.byte == value }
                ?: DumbbellsStatus.IDLE
    }

    override fun parse(): Boolean {
        val value = characteristic.value

        if (value.isEmpty())
            // An empty value returns false and keeps whatever status the last successful parse
            // set, which is null at first.
            return false

        status = parseStatus(value[0])
        return true
    }
}
