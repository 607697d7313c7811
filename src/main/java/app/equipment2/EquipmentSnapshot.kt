/*
 * Copies an online equipment record into a snapshot when it is built. Only connected and count can
 * be read from outside, and the device type is kept as text that setDeviceType may replace later.
 */
package app.equipment2

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.ConnectedDeviceTypes
import com.solnotor.mywellness.sdk.android.training.model.OnlineEquipment
import java.util.Date

class EquipmentSnapshot(equipment: OnlineEquipment) {
    var connected: Boolean? = false
        private set
    var count: Int? = equipment.count
        private set
    private var deviceType: String = String()
    private var lastUsed: Date = equipment.lastUsed
    private var name: String? = equipment.name
    private var order: Int? = equipment.order
    private var serial: String = equipment.serial

    init {
        connected = equipment.connected
        setDeviceType(equipment.deviceType)
    }

    fun setDeviceType(deviceType: ConnectedDeviceTypes?) {
        // A null type is stored as the text "null", since Kotlin's toString on a nullable value
        // returns that.
        this.deviceType = deviceType.toString()
    }
}
