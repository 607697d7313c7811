// Stand-in for the fitness machine SDK's control point response: the request it answers and the
// machine's result.
package status

import com.solnotor.sdk.fitnessmachineservice.model.status.OpCodeStatus
import gatt.CharacteristicData

data class StatusCharacteristic(val requestOpCode: Int, val status: OpCodeStatus?) : CharacteristicData
