/*
 * Decodes a 13-byte scale notification into a BodyMeasurement, combining the weight and impedance
 * read from the bytes with gender, age and height held in mutable fields that default to 1, 30 and
 * 180. The setters must run before parse, because parse reads those fields when it builds the
 * BodyCompositionLib. parse returns false and keeps the previous result when the length is wrong,
 * the height flag is clear or the no-impedance flag is set. Otherwise it stores a new measurement,
 * which getResult then returns.
 */
package body.scale

import android.bluetooth.BluetoothGattCharacteristic
import android.util.Log
import app.body.measurement.BodyMeasurement
import ble.CharacteristicParser

class BodyCompositionReader(characteristic: BluetoothGattCharacteristic) : CharacteristicParser<BodyMeasurement>(characteristic) {

    /**
     * This stays null until the first successful parse.
     */
    private var result: BodyMeasurement? = null
    private var gender: Int = 1
    private var age: Int = 30
    private var height: Int = 180

    private fun isBitSet(data : Byte, position : Int): Boolean {
        // Bits count from the least significant one, so byte 0x80 with position 7 gives true.
        return ((data.toInt() shr position) and 0x01) == 0x01
    }

    override fun parse(): Boolean {
        val data = getCharacteristic().value ?: ByteArray(0)
        if (data.isEmpty() || data.size != 13) {
            return false
        }

        // Bytes 0 and 1 carry the measurement flags
        val head0 = data[0]
        val head1 = data[1]
        val isNoInpedance = isBitSet(head1, 7)
        val isHasHeight = isBitSet(head1, 5)
        val isKg = isBitSet(head0, 0)
        val isJin = isBitSet(head1, 6)
        val isLb = isBitSet(head1, 1)
        // These frames are rejected before any value is decoded, so the stored result is left
        // unchanged.
        if (!isHasHeight || isNoInpedance) {
            return false
        }

        // Impedance in bytes 9-10, weight in bytes 11-12, both little-endian
        val impedance = if (isLb) ((data[10].toInt() and 0xFF) shl 8 or (data[9].toInt() and 0xFF)).toFloat() else 0f
        // If either the kg bit or the jin bit is set, the raw weight is divided by 100, otherwise
        // by 200. For example, raw 14000 gives 140.0 or 70.0.
        val divideValue = if (isKg || isJin) 100f else 200f
        val weight = ((data[12].toInt() and 0xFF) shl 8 or (data[11].toInt() and 0xFF)).toFloat() / divideValue

        Log.d("BodyCompositionLib", "sex $gender, age $age, height $height, weight $weight, impedance $impedance")

        val lib = BodyCompositionLib(gender, age, height, weight, impedance)

        // Zero impedance would make the library's height-over-impedance terms infinite, so only
        // weight and BMI are filled in.
        result = if(impedance == 0f)
        {
            BodyMeasurement(
                gender = gender,
                age = age,
                height = height,
                weight = weight,
                bmi = lib.bmi()
            )
        }
        else
        {
            BodyMeasurement(
                gender = gender,
                age = age,
                height = height,
                weight = weight,
                impedance = impedance,
                fatMass = lib.fatMass(),
                fatMassPerc = lib.fatPercent(),
                leanBodyMass = lib.fatFreeMass(),
                totalBodyWater = lib.bodyWater(),
                proteinMass = lib.proteinMass(),
                muscleMass = lib.muscleMass(),
                boneMass = lib.boneMass(),
                bmi = lib.bmi()
            )
        }

        return true
    }

    override fun getResult(): BodyMeasurement? { return result }

    fun setAge(age: Int) { this.age = age }

    fun setHeight(height: Int) { this.height = height }

    fun setGender(gender: Int) { this.gender = gender }
}
