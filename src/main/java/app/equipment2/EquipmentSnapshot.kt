package app.equipment2

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.ConnectedDeviceTypes
import com.solnotor.mywellness.sdk.android.training.model.o1_2
import java.util.Date

class EquipmentSnapshot(equipment: o1_2) {
    var connected: Boolean? = false
        private set
    var count: Int? = equipment.b()
        private set
    private var deviceType: String = String()
    private var lastUsed: Date = equipment.d()
    private var name: String? = equipment.f()
    private var order: Int? = equipment.g()
    private var serial: String = equipment.e()

    init {
        connected = equipment.c()
        setDeviceType(equipment.a())
    }

    /**
     * A null type is stored as the text "null", because toString on a nullable receiver returns
     * that instead of throwing.
     */
    fun setDeviceType(deviceType: ConnectedDeviceTypes?) {
        this.deviceType = deviceType.toString()
    }
}
