// Stand-in for the smart dumbbells SDK's parser base: a parser of the characteristic it was made
// for whose last reading is [parsed].
package parsing

import android.bluetooth.BluetoothGattCharacteristic
import gatt.BaseCharacteristic

typealias ParseResult = gatt.CharacteristicData

abstract class CharacteristicParser<T>(characteristic: BluetoothGattCharacteristic) : BaseCharacteristic<T>(characteristic) {

    abstract val parsed: T?

    override fun getData(): T? = parsed
}
