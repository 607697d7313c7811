// Stand-in for the fitness machine SDK's descriptor event: a characteristic event that names the
// descriptor it came through.
package descriptor

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import btle.CharacteristicEvent
import gatt.CharacteristicData

class ExtendedCharacteristic(
    characteristic: BluetoothGattCharacteristic,
    value: CharacteristicData,
    val descriptor: BluetoothGattDescriptor
) : CharacteristicEvent<CharacteristicData>(characteristic, value)
