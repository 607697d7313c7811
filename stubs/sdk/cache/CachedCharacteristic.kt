// Stand-in for the fitness machine SDK's queued write: a flags byte and values to write to a
// characteristic of the machine.
package cache

import gatt.CharacteristicData
import java.util.UUID

data class CachedCharacteristic(val uuid: UUID, val flags: Int, val values: List<Int>) : CharacteristicData {
    /** The bytes written: the flags, then each value as one byte. */
    fun toBytes(): ByteArray = (listOf(flags) + values).map { it.toByte() }.toByteArray()
}
