package app.workout

import com.solnotor.mywellness.sdk.android.core.model.EquipmentLogin
import com.solnotor.mywellness.sdk.android.training.model.EquipmentDataModel
import com.solnotor.mywellness.sdk.android.training.model.EquipmentModel
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.Date

/**
 * The workout service's requests, created on WorkoutClient's Retrofit instance: the facility's
 * equipment, as the scan screen uses it.
 */
interface WorkoutRequest {

    @GET("/v2/enduser/equipment/Tags")
    suspend fun getEquipmentTags(): Response<EquipmentDataModel>

    @GET("/v2/enduser/equipment/List")
    suspend fun getEquipments(): Response<List<EquipmentModel>>

    /** When the facility's equipment list last changed. */
    @GET("/v2/enduser/equipment/LastUpdate")
    suspend fun getEquipmentsLastUpdate(): Response<Date>

    /** The piece of equipment a scanned code names. */
    @GET("/v2/enduser/equipment/ByCode")
    fun getEquipmentByCode(@Query("code") equipmentCode: String): Call<EquipmentLogin>

    /** Adds the physical activity to the facility with its calories. */
    @POST("/v2/enduser/physicalactivity/AddToFacility")
    fun addFacilityActivity(
        @Query("facilityId") facilityId: String,
        @Query("physicalActivityId") physicalActivityId: String,
        @Query("calories") calories: Double
    ): Call<Unit>
}
