// Stand-in for the fitness machine SDK's full physical sensor model: the basic sensor data with
// pause, heart rate and calories.
package fullsensordata

import com.solnotor.sdk.fitnessmachineservice.model.common.GymKitConnectionType
import sensordata.SensorData

data class FullSensorData(
    override val presence: Boolean,
    override val started: Boolean,
    val paused: Boolean,
    val heartRate: Int,
    val calories: Int,
    override val gymKitConnectionType: GymKitConnectionType
) : SensorData
