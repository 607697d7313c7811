/*
 * Wraps every biometric request in call, which turns a thrown exception into a logged ApiResult
 * error, so callers get a result instead of an exception. The workout client is created or reused
 * once in init and configured by the base client. Each request then reads it again through the
 * request property, with the account name applied. New measures go through save, which posts a
 * SaveMeasuresInput and returns the service's string reply. Edits and deletes post their own
 * requests and return Unit. Movergy ranges are sent as local date-time strings.
 */
package app.network.api

import android.content.Context
import android.util.Log
import app.data.R
import app.measures.MovergyDays
import app.measures.MovergyTrend
import app.workout.BiometricRequest
import app.workout.BiometricRequest.MeasureValue
import app.workout.BiometricRequest.SaveMeasuresInput
import biometric.BiometricDescriptor
import biometric.BiometricMeasure
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricData
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricHistoryResponse
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricItem
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.biometrics.model.LastBiometricsResponse
import com.solnotor.mywellness.sdk.android.biometrics.model.MeasurementsResponse
import com.solnotor.mywellness.sdk.android.biometrics.model.UserMeasurementResponse
import resource.ApiResult
import workout.client.WorkoutClient
import java.util.Date

/**
 * The workout service's biometric calls: the member's measurements and last biometrics, a
 * biometric's history, and saving, editing and deleting measures. Blocking: called on the IO
 * executors or from a coroutine.
 */
class MeasuresService(
    context: Context,
    config: BaseApiClient.ClientConfig
) : BaseApiClient(context, config) {

    init {
        // request reads WorkoutClient.getInstance() with !!, so it throws without an instance;
        // this init creates or reuses one on the workout service address.
        configureClient(WorkoutClient.getOrCreate(addScheme(context.getString(R.string.workout_service_address))))
    }

    /**
     * A getter, not a stored value: each access applies withAccountName again to the current
     * workout client instance.
     */
    private val request: BiometricRequest
        get() = withAccountName(WorkoutClient.getInstance()!!).biometricRequest

    fun getMeasurements(): ApiResult<MeasurementsResponse> = call {
        request.getMeasurements().execute().toApiResponseFromRetrofit()
    }

    fun getMeasurementDescriptor(measureDescriptorId: String): ApiResult<BiometricData> = call {
        request.getMeasurementDescriptor(measureDescriptorId).execute().toApiResponseFromRetrofit()
    }

    fun getLastBiometrics(): ApiResult<LastBiometricsResponse> = call {
        request.getLastBiometrics().execute().toApiResponseFromRetrofit()
    }

    /** The last biometrics of the given types only; all of them for null. */
    fun getBiometrics(types: List<BiometricTypes>?): ApiResult<LastBiometricsResponse> = call {
        request.getLastBiometrics(types).execute().toApiResponseFromRetrofit()
    }

    fun getBiometricHistory(biometricDescriptorId: String): ApiResult<BiometricHistoryResponse> = call {
        request.getBiometricHistory(biometricDescriptorId).execute().toApiResponseFromRetrofit()
    }

    fun getMeasure(measureId: String): ApiResult<UserMeasurementResponse> = call {
        request.getMeasure(measureId).execute().toApiResponseFromRetrofit()
    }

    /**
     * Saves one value as a one-item measure; the service's string reply is returned as is.
     */
    fun addMeasure(
        measureDate: Date,
        measureValue: Double,
        measureUnit: MeasurementUnitTypes,
        biometricDescriptorId: String,
        measureDescriptorId: String
    ): ApiResult<String> = save(
        SaveMeasuresInput(measureDate, measureDescriptorId, values = listOf(MeasureValue(biometricDescriptorId, measureValue, measureUnit)))
    )

    /**
     * mwcDeviceCode stays null unless the caller passes one. Example: values 72.5, 0.0 and 18.1
     * send two values, because the 0.0 is dropped.
     */
    fun saveMeasures(
        measureDate: Date,
        measureValues: List<Triple<BiometricItem, Double, MeasurementUnitTypes>>,
        measureDescriptorId: String,
        mwcDeviceCode: Int? = null
    ): ApiResult<String> = save(
        SaveMeasuresInput(
            measureDate, measureDescriptorId, mwcDeviceCode = mwcDeviceCode,
            // A value of 0 is one the scale did not measure (shown as "--"): it is not saved.
            values = measureValues.filter { it.second != 0.0 }.map { (item, value, unit) -> MeasureValue(item.biometricDescriptorId, value, unit) }
        )
    )

    /** Each biometric's value (the first of its pair) is saved in the biometric's unit. */
    fun saveMeasureMap(
        measureDate: Date,
        measureValues: Map<BiometricDescriptor, Pair<Double, String>>,
        measurementId: String
    ): ApiResult<String> = save(
        SaveMeasuresInput(
            measureDate, "", measurementId = measurementId,
            values = measureValues.map { (biometric, value) -> MeasureValue(biometric.descriptorId, value.first, biometric.unit) }
        )
    )

    fun editMeasure(
        measureDate: Date,
        measureValue: Double,
        measureUnit: MeasurementUnitTypes,
        biometricDescriptorId: String,
        measureDescriptorId: String,
        measurementId: String
    ): ApiResult<Unit> = call {
        // Goes through editMeasure rather than save, and carries measurementId to identify the
        // measurement being edited.
        request.editMeasure(
            SaveMeasuresInput(
                measureDate, measureDescriptorId, measurementId = measurementId,
                values = listOf(MeasureValue(biometricDescriptorId, measureValue, measureUnit))
            )
        ).execute().toApiResponseFromRetrofit()
    }

    /**
     * Only the measure's measureId is sent.
     */
    fun deleteBiometricMeasure(biometricMeasure: BiometricMeasure): ApiResult<Unit> = call {
        request.deleteMeasure(biometricMeasure.measureId).execute().toApiResponseFromRetrofit()
    }

    /** The member's Movergy now, their moves of the last days, and both day by day from [from] to [to] (the results dashboard). */
    fun getLatestValue(): ApiResult<Int> = call { request.getMovergy().execute().toApiResponseFromRetrofit() }

    /**
     * Takes no range; ResultsRepository picks the latest entry of the returned days.
     */
    fun getLatestDay(): ApiResult<MovergyDays> = call { request.getLatestDays().execute().toApiResponseFromRetrofit() }

    /**
     * Both bounds are formatted by local before they are sent.
     */
    fun getTrend(from: Date, to: Date): ApiResult<MovergyTrend> = call { request.getMovergyTrend(local(from), local(to)).execute().toApiResponseFromRetrofit() }

    fun getDays(from: Date, to: Date): ApiResult<MovergyDays> = call { request.getMovergyDays(local(from), local(to)).execute().toApiResponseFromRetrofit() }

    /**
     * A new formatter is built on each call, so no instance is shared between threads. It has no
     * time zone set, so it uses the device's default zone and the string carries no offset.
     * Example: 9:05:00 local time is sent with the time part T09:05:00.
     */
    private fun local(date: Date): String = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US).format(date)

    private fun save(input: SaveMeasuresInput): ApiResult<String> = call {
        request.saveMeasures(input).execute().toApiResponseFromRetrofit()
    }

    /**
     * Inline, so the block is inlined at each caller. Any Exception thrown by execute or by the
     * conversion is logged and returned as ApiResult.error, and never rethrown.
     */
    private inline fun <T> call(block: () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: Exception) {
            // e.message can be null; toString then logs the text null.
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }
}
