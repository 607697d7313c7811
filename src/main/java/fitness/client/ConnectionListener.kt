package fitness.client

import btle.CharacteristicData
import btle.CharacteristicEvent
import btle.GattService

/** What the GATT client tells [FitnessMachineClient] of the link to the machine. */
interface ConnectionListener {
    fun onConnected()
    fun onDisconnected()

    /** The machine's services are known and subscribed to; it takes data now. */
    fun onServicesConfigured(services: List<GattService>)
}

/** What the GATT client tells [FitnessMachineClient] of the machine's characteristics. */
interface CharacteristicListener {
    fun onWriteSuccessful(characteristic: CharacteristicEvent<CharacteristicData>)
    fun onReadSuccessful(characteristic: CharacteristicEvent<CharacteristicData>)
    fun onWriteFailed(characteristic: CharacteristicEvent<CharacteristicData>)
    fun onNotify(characteristic: CharacteristicEvent<CharacteristicData>)
    fun onReadFailed(characteristic: CharacteristicEvent<CharacteristicData>)
}
