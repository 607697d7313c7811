/*
 * Accepts any payload without reading it: parse() always succeeds and getData() always returns
 * null.
 */
package app.ble.characteristics

import android.bluetooth.BluetoothGattCharacteristic
import gatt.BaseCharacteristic
import gatt.CharacteristicData

internal class PlaceholderCharacteristic(characteristic: BluetoothGattCharacteristic) :
    BaseCharacteristic<CharacteristicData>(characteristic) {
    override fun parse(): Boolean = true

    override fun getData(): CharacteristicData? = null
}
