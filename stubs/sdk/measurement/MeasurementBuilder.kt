// Stand-in for the equipment maker's NFC SDK: the user data handed to a machine in the NFC
// handshake. It only collects what the app sets; nothing is sent (see writer.NfcMessageWriter).
package measurement

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.GenericPhysicalProperty
import com.solnotor.mywellness.sdk.android.unity.nfc.service.enums.NfcMeasurementSystem
import java.util.Date

class MeasurementBuilder {
    private var userId: String? = null
    private var height: GenericPhysicalProperty? = null
    private var birthDate: Date? = null
    private var age: Int = 0
    private var male: Boolean = false
    private var weight: Float = 0f
    private var measurementSystem: NfcMeasurementSystem = NfcMeasurementSystem.METRIC
    private var welcomeMessage: String? = null

    fun setUserId(userId: String?) = apply { this.userId = userId }
    fun setHeight(height: GenericPhysicalProperty?) = apply { this.height = height }
    fun setBirthDate(birthDate: Date?) = apply { this.birthDate = birthDate }
    fun setAge(age: Int) = apply { this.age = age }
    fun setMale(male: Boolean) = apply { this.male = male }
    fun setWeight(weight: Float) = apply { this.weight = weight }
    fun setMeasurementSystem(system: NfcMeasurementSystem) = apply { this.measurementSystem = system }
    fun setWelcomeMessage(message: String?) = apply { this.welcomeMessage = message }
}
