package fitness.client

import btle.CharacteristicData
import btle.CharacteristicEvent
import java.util.UUID

/**
 * A listener [FitnessMachineClient] keeps: the callback for the
 * events it [matches], dropped after its first event when [isOneTime].
 */
abstract class CharacteristicCallback<T : CharacteristicData>(val callback: (T, Boolean) -> Unit, val isOneTime: Boolean) {
    abstract fun matches(event: CharacteristicEvent<CharacteristicData>): Boolean
}

/** Hears every event of the characteristic [uuid]. */
class UuidCallback<T : CharacteristicData>(private val uuid: UUID, callback: (T, Boolean) -> Unit) :
    CharacteristicCallback<T>(callback, false) {
    override fun matches(event: CharacteristicEvent<CharacteristicData>) = event.characteristic.uuid == uuid
}
