/*
 * Reads the dumbbell weight load as one unsigned byte, 0 to 255.
 */
package dumbbell.parsers

import android.bluetooth.BluetoothGattCharacteristic
import parsing.CharacteristicParser
import parsing.ParseResult

 internal class WeightLoadParser(characteristic: BluetoothGattCharacteristic) : CharacteristicParser<WeightLoadParser.WeightLoad>(characteristic) {

    internal data class WeightLoad(private val load: Int): ParseResult

    /**
     * Starts at 0, and an empty value keeps the last load because parse returns before replacing
     * it.
     */
    private var load: WeightLoad =
        WeightLoad(0)

    override val parsed: WeightLoad
        get() = load

    override fun parse(): Boolean {
        val value = characteristic.value

        if (value.isEmpty())
            return false

        // Only byte 0 is read; any further bytes are ignored.
        load = WeightLoad(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0))
        return true
    }
}
