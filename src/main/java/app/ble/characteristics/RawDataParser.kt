/*
 * Wraps a characteristic's bytes in UnknownData without decoding them; parse always returns true,
 * and getData returns null until parse has run.
 */
package app.ble.characteristics

import android.bluetooth.BluetoothGattCharacteristic
import tu.CharacteristicParser

// Used to handle sensor data for unsupported types.
class RawDataParser(characteristic: BluetoothGattCharacteristic) : CharacteristicParser<UnknownData>(characteristic) {

    override fun getData() = data
    private var data: UnknownData? = null

    override fun parse(): Boolean {
        // The bytes are taken as they are at the moment parse is called.
        data = UnknownData(characteristic.value)
        return true
    }
}
