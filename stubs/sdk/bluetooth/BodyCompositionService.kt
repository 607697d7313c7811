// Stand-in for the fitness machine SDK's body composition service description: the GATT service
// a body composition scale advertises and the characteristic its readings arrive on.
package bluetooth

import java.util.UUID

object BodyCompositionService {
    private val SERVICE = UUID.fromString("0000181b-0000-1000-8000-00805f9b34fb")
    private val MEASUREMENT = UUID.fromString("00002a9c-0000-1000-8000-00805f9b34fb")

    fun serviceUuid(): UUID = SERVICE

    fun measurementUuid(): UUID = MEASUREMENT
}
