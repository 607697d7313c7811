// Stand-in for the fitness machine SDK's characteristic parser base: a parser reads the value of
// the characteristic it was made for each time parse() is called.
package gatt

import android.bluetooth.BluetoothGattCharacteristic

abstract class BaseCharacteristic<T>(@JvmField protected val characteristic: BluetoothGattCharacteristic) {

    /** Reads the characteristic's current value; false when it can't be used. */
    abstract fun parse(): Boolean

    /** What the last parse made of the value. */
    abstract fun getData(): T?
}
