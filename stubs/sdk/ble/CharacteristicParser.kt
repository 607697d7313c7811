// Stand-in for the scale SDK's parser base: a parser of the characteristic it was made for,
// read through getCharacteristic(), whose last reading is getResult().
package ble

import android.bluetooth.BluetoothGattCharacteristic
import gatt.BaseCharacteristic

abstract class CharacteristicParser<T>(characteristic: BluetoothGattCharacteristic) : BaseCharacteristic<T>(characteristic) {

    fun getCharacteristic(): BluetoothGattCharacteristic = characteristic

    abstract fun getResult(): T?

    override fun getData(): T? = getResult()
}
