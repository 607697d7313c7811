/*
 * Maps the first byte of an OTA command response to an OtaResult. Byte 0x35 gives true, 0x46 gives
 * false, and any other byte sets the result to null.
 */
package app.ble.characteristics

import android.bluetooth.BluetoothGattCharacteristic
import gatt.BaseCharacteristic
import gatt.CharacteristicData

/**
 * OTA Command
 */
class OtaCommandCharacteristic(characteristic: BluetoothGattCharacteristic) :
    BaseCharacteristic<OtaCommandCharacteristic.OtaResult>(characteristic) {

    override fun parse(): Boolean {
        result = when (characteristic.value[0]) {
            0x35.toByte() -> OtaResult(true)
            0x46.toByte() -> OtaResult(false)
            else -> null
        }

        // parse() reports success for every byte, so callers must check getData() for null. An
        // empty payload throws on the index read.
        return true
    }

    override fun getData(): OtaResult? = result

    /**
     * OTA Result ("Success" or "Failed")
     */
    data class OtaResult(val result: Boolean) : CharacteristicData

    override fun toString(): String {
        return "OtaCommandCharacteristic(success=$result)"
    }

    private var result: OtaResult? = OtaResult(false)
}
