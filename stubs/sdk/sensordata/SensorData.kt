// Stand-in for the fitness machine SDK's physical sensor models: what the machine's custom sensor
// characteristic tells (someone on the machine, a session started, the watch connection).
package sensordata

import com.solnotor.sdk.fitnessmachineservice.model.common.GymKitConnectionType
import gatt.CharacteristicData

interface SensorData : CharacteristicData {
    val presence: Boolean
    val started: Boolean
    val gymKitConnectionType: GymKitConnectionType
}

data class BasicSensorData(
    override val presence: Boolean,
    override val started: Boolean,
    override val gymKitConnectionType: GymKitConnectionType
) : SensorData
