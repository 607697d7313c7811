/*
 * Turns a scale reading into a list of biometric triples through the measures repository.
 * submitMeasurement asks the repository for computed values and keeps the returned LiveData.
 * refreshMeasurement later saves that list if it has loaded; otherwise it requests the measures
 * again from the raw reading. For the save path to be taken, submitMeasurement must run first and
 * its result must have loaded.
 */
package bodycomposition2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.sdk.android.biometrics.model.Biometric
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import base.BaseViewModel
import app.body.measurement.BodyMeasurement
import java.util.Date
import resource.Resource

class BodyCompositionViewModel : BaseViewModel() {
    private var lastMeasurementData: LiveData<Resource<List<Triple<Biometric, Double, MeasurementUnitTypes>>>>? = null
    private val resultsMutable = MutableLiveData<Resource<List<Triple<Biometric, Double, MeasurementUnitTypes>>>>()
    val results: LiveData<Resource<List<Triple<Biometric, Double, MeasurementUnitTypes>>>> = resultsMutable

    fun submitMeasurement(
        context: Context,
        bodyMeasurement: BodyMeasurement,
        measureDescriptorId: String
    ): LiveData<Resource<List<Triple<Biometric, Double, MeasurementUnitTypes>>>> {
        // The reading's fields are passed by position, with weight converted to Double, so they
        // must stay in the order the repository method expects.
        return getMeasuresRepository(context)
            .fetchMeasureValues(
                measureDescriptorId,
                bodyMeasurement.weight.toDouble(),
                bodyMeasurement.bmi,
                bodyMeasurement.fatMass,
                bodyMeasurement.fatMassPerc,
                bodyMeasurement.leanBodyMass,
                bodyMeasurement.muscleMass,
                bodyMeasurement.totalBodyWater,
                bodyMeasurement.bmr,
                bodyMeasurement.boneMass,
            )
            .also {
                // The LiveData object is kept, not its current value, so refreshMeasurement sees
                // whatever has loaded by the time it is called.
                lastMeasurementData = it
            }
    }

    // Saves the previously computed list when there is one, otherwise the raw values.
    fun refreshMeasurement(
        context: Context,
        bodyMeasurement: BodyMeasurement,
        measureDescriptorId: String
    ): LiveData<Resource<List<Triple<Biometric, Double, MeasurementUnitTypes>>>> {
        // This is null when submitMeasurement was never called, when its result has not loaded
        // yet, or when the resource holds no data.
        val measurements = lastMeasurementData?.value?.data

        // The elvis operator applies to the whole if expression, so the raw-value request also
        // runs if saveMeasureValues returns null.
        return if (measurements != null) {
            getMeasuresRepository(context)
                .saveMeasureValues(Date(), measureDescriptorId, measurements)
        } else {
            null
        } ?: getMeasuresRepository(context)
            .getBiometricMeasures(
                Date(),
                measureDescriptorId,
                bodyMeasurement.weight.toDouble(),
                bodyMeasurement.bmi,
                bodyMeasurement.fatMass,
                bodyMeasurement.fatMassPerc,
                bodyMeasurement.leanBodyMass,
                bodyMeasurement.muscleMass,
                bodyMeasurement.totalBodyWater,
                bodyMeasurement.bmr,
                bodyMeasurement.boneMass,
                25,
            )
    }
}
