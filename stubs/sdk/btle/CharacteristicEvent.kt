// Stand-in for the fitness machine SDK's GATT event types (btle): a characteristic with the value
// its parser made of it, and a service of the connected machine.
package btle

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService

typealias CharacteristicData = gatt.CharacteristicData

typealias GattService = BluetoothGattService

open class CharacteristicEvent<out T : CharacteristicData>(val characteristic: BluetoothGattCharacteristic, val value: T) {
    override fun toString() = "${characteristic.uuid}: $value"
}
