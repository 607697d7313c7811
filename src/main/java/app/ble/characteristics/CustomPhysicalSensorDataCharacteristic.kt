/*
 * Decodes a custom sensor payload whose length picks the format. A 5- or 6-byte payload builds a
 * FullSensorData with presence, started, paused, heart rate and calories. A 3-byte payload builds
 * a BasicSensorData with presence, started and connection type. The result sits in a lateinit
 * field that getData() reports as null until a parse succeeds, and any other length returns false
 * and keeps the last result.
 */
package app.ble.characteristics

import android.bluetooth.BluetoothGattCharacteristic
import com.solnotor.sdk.fitnessmachineservice.model.common.GymKitConnectionType
import fullsensordata.FullSensorData
import gatt.BaseCharacteristic
import sensordata.BasicSensorData
import sensordata.SensorData

/**
 * Custom characteristic carrying physical sensor data and the GymKit connection type
 */
internal class CustomPhysicalSensorDataCharacteristic(c: BluetoothGattCharacteristic) :
    BaseCharacteristic<SensorData>(c) {

    private lateinit var sensorData: SensorData
    override fun parse(): Boolean {
        // 5 or 6 byte format
        if (characteristic.value.size == 5 || characteristic.value.size == 6) {
            // A flag byte counts as true only when it equals "1".toByte(), which is byte value 1,
            // so every other byte is false.
            val presence = characteristic.value[0] == "1".toByte()
            val started = characteristic.value[1] == "1".toByte()
            val paused = characteristic.value[2] == "1".toByte()
            // These bytes are read as unsigned, so hr and calories range 0..255.
            val hr = characteristic.value[3].toInt() and 0xFF
            val calories = characteristic.value[4].toInt() and 0xFF
            // Only the 6-byte form carries a connection type, so a 5-byte payload defaults to
            // DISCONNECTED. Byte 1 maps to APPLE, 2 to SAMSUNG and anything else to DISCONNECTED.
            val gymKitConnectionType = if (characteristic.value.size > 5) {
                when (characteristic.value[5]) {
                    "1".toByte() -> GymKitConnectionType.APPLE
                    "2".toByte() -> GymKitConnectionType.SAMSUNG
                    else -> GymKitConnectionType.DISCONNECTED
                }
            } else {
                GymKitConnectionType.DISCONNECTED
            }
            sensorData = FullSensorData(
                presence,
                started,
                paused,
                hr.toInt(),
                calories.toInt(),
                gymKitConnectionType
            )
            return true
        } else if (characteristic.value.size == 3) {
            // 3 byte format
            val presence = characteristic.value[0] == "1".toByte()
            val started = characteristic.value[1] == "1".toByte()
            // In the 3-byte form the third byte is the connection type, with the same mapping as
            // the sixth byte of the long form.
            val gymKitConnectionType = when (characteristic.value[2]) {
                "1".toByte() -> GymKitConnectionType.APPLE
                "2".toByte() -> GymKitConnectionType.SAMSUNG
                else -> GymKitConnectionType.DISCONNECTED
            }
            sensorData = BasicSensorData(presence, started, gymKitConnectionType)
            return true
        }
        return false
    }

    /**
     * Checking isInitialized avoids the exception that reading the lateinit field would throw
     * before the first successful parse.
     */
    override fun getData(): SensorData? = if (::sensorData.isInitialized) sensorData else null

    override fun toString(): String {
        return "CustomPhysicalSensorDataCharacteristic(sensorData=$sensorData)"
    }
}
