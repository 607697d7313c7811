/*
 * Converts body composition measurements to and from Android Bundles under fixed string keys, and
 * checks whether a measurement carries metric values. toBundle writes each field, and
 * toBodyMetrics reads the same keys back.
 */
package bodycomposition2

import android.os.Bundle
import app.body.measurement.BodyMeasurement
import java.util.Date

fun Bundle.toBodyMetrics(): BodyMeasurement {
    // The date is not stored in the bundle, so a round trip replaces the measurement time with the
    // current time.
    val dateTime = Date()
    return BodyMeasurement(
        dateTime,
        gender = getInt("gender"),
        age = getInt("age"),
        height = getInt("height"),
        weight = getDouble("weight").toFloat(),
        impedance = getDouble("impedance").toFloat(),
        bmi = getDouble("bmi", 0.0),
        fatMass = getDouble("fatMass", 0.0),
        fatMassPerc = getDouble("fatMassPerc", 0.0),
        leanBodyMass = getDouble("leanBodyMass", 0.0),
        muscleMass = getDouble("muscleMass", 0.0),
        totalBodyWater = getDouble("totalBodyWater", 0.0),
        bmr = getDouble("bmr", 0.0),
        boneMass = getDouble("boneMass", 0.0)
    )
}

fun BodyMeasurement.toBundle(): Bundle {
    return Bundle().apply {
        putInt("gender", gender)
        putInt("age", age)
        putInt("height", height)
        putDouble("weight", weight.toDouble())
        putDouble("impedance", impedance.toDouble())
        putDouble("bmi", bmi)
        putDouble("fatMass", fatMass)
        putDouble("fatMassPerc", fatMassPerc)
        putDouble("leanBodyMass", leanBodyMass)
        putDouble("muscleMass", muscleMass)
        putDouble("totalBodyWater", totalBodyWater)
        putDouble("bmr", bmr)
        putDouble("boneMass", boneMass)
    }
}

/**
 * Returns true only when weight and all eight listed double metrics are non-zero. Impedance,
 * gender, age and height are not checked.
 */
fun BodyMeasurement.hasAnyMetric(): Boolean = weight != 0f
        && bmi != 0.0
        && fatMass != 0.0
        && fatMassPerc != 0.0
        && leanBodyMass != 0.0
        && muscleMass != 0.0
        && totalBodyWater != 0.0
        && bmr != 0.0
        && boneMass != 0.0
