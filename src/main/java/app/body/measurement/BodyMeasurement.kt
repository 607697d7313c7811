/*
 * Holds one body-composition record as a Measurement: gender, age, height and weight are required,
 * the timestamp defaults to creation time, and every other value defaults to zero.
 */
package app.body.measurement

import java.util.Date
import tu.Measurement

data class BodyMeasurement(
    val dateTime: Date = Date(),
    val gender: Int,
    val age: Int,
    val height: Int,
    val weight: Float,
    val impedance: Float = 0.0f,

    val fatMass: Double = 0.0,
    val fatMassPerc: Double = 0.0,
    val leanBodyMass: Double = 0.0,
    val muscleMass: Double = 0.0,
    val totalBodyWater: Double = 0.0,
    val bmr: Double = 0.0,
    val boneMass: Double = 0.0,
    val proteinMass: Double = 0.0,
    val bmi: Double = 0.0
) : Measurement
