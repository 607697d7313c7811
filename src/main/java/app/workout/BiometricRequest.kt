/*
 * Declares the workout service's biometric and Movergy endpoints for Retrofit; each method gives a
 * Call that the caller runs with execute() or enqueue(). The paths begin with a slash, so Retrofit
 * resolves them against the root of the base URL's host and drops any path the base URL has. The
 * nested data classes are the JSON body of a saved or edited measure, with one MeasureValue per
 * biometric.
 */
package app.workout

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricData
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricHistoryResponse
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.biometrics.model.LastBiometricsResponse
import com.solnotor.mywellness.sdk.android.biometrics.model.MeasurementsResponse
import com.solnotor.mywellness.sdk.android.biometrics.model.UserMeasurementResponse
import com.squareup.moshi.Json
import app.measures.MovergyDays
import app.measures.MovergyTrend
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.Date

/**
 * The biometric requests of the workout service, created on WorkoutClient's Retrofit instance:
 * the member's measurements and biometrics, their history, and saving, editing and deleting
 * measures.
 */
interface BiometricRequest {

    @GET("/v2/enduser/biometrics/Measurements")
    fun getMeasurements(): Call<MeasurementsResponse>

    @GET("/v2/enduser/biometrics/Measurement")
    fun getMeasurementDescriptor(@Query("measureDescriptorId") measureDescriptorId: String): Call<BiometricData>

    @GET("/v2/enduser/biometrics/Last")
    fun getLastBiometrics(@Query("types") types: List<@JvmSuppressWildcards BiometricTypes>? = null): Call<LastBiometricsResponse>

    @GET("/v2/enduser/biometrics/History")
    fun getBiometricHistory(@Query("biometricDescriptorId") biometricDescriptorId: String): Call<BiometricHistoryResponse>

    @GET("/v2/enduser/biometrics/Measure")
    fun getMeasure(@Query("measureId") measureId: String): Call<UserMeasurementResponse>

    @POST("/v2/enduser/biometrics/SaveMeasures")
    fun saveMeasures(@Body input: SaveMeasuresInput): Call<String>

    /**
     * Takes the same SaveMeasuresInput as saveMeasures but answers Unit instead of a String.
     */
    @POST("/v2/enduser/biometrics/EditMeasure")
    fun editMeasure(@Body input: SaveMeasuresInput): Call<Unit>

    /** The member's Movergy now. */
    @GET("/v2/enduser/movergy/Latest")
    fun getMovergy(): Call<Int>

    /** The member's moves of the last days. */
    @GET("/v2/enduser/movergy/LatestDays")
    fun getLatestDays(): Call<MovergyDays>

    /** Day by day between two local times (yyyy-MM-ddTHH:mm:ss). */
    @GET("/v2/enduser/movergy/Trend")
    fun getMovergyTrend(@Query("from") from: String, @Query("to") to: String): Call<MovergyTrend>

    @GET("/v2/enduser/movergy/Days")
    fun getMovergyDays(@Query("from") from: String, @Query("to") to: String): Call<MovergyDays>

    /**
     * A POST that carries the measure id as a query parameter, with no body.
     */
    @POST("/v2/enduser/biometrics/DeleteMeasure")
    fun deleteMeasure(@Query("measureId") measureId: String): Call<Unit>

    data class SaveMeasuresInput(
        @Json(name = "date") val date: Date,
        @Json(name = "measureDescriptorId") val measureDescriptorId: String,
        @Json(name = "measurementId") val measurementId: String? = null,
        @Json(name = "mwcDeviceCode") val mwcDeviceCode: Int? = null,
        @Json(name = "values") val values: List<MeasureValue>
    )

    data class MeasureValue(
        @Json(name = "biometricDescriptorId") val biometricDescriptorId: String,
        @Json(name = "value") val value: Double,
        @Json(name = "unit") val unit: MeasurementUnitTypes
    )
}
