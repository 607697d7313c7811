package app.workout

import com.solnotor.mywellness.sdk.android.core.model.Equipment
import com.solnotor.mywellness.sdk.android.training.model.EquipmentDataModel
import com.solnotor.mywellness.sdk.android.training.model.EquipmentModel
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.Date

/**
 * The workout service's requests, created on WorkoutClient's Retrofit instance: the facility's
 * equipment, as the scan screen uses it.
 */
interface WorkoutRequest {

    @GET("/v2/enduser/equipment/tags")
    suspend fun getEquipmentTags(): Response<EquipmentDataModel>

    @GET("/v2/enduser/equipment")
    suspend fun getEquipments(): Response<List<EquipmentModel>>

    /** When the facility's equipment list last changed. */
    @GET("/v2/enduser/equipment/lastupdate")
    suspend fun getEquipmentsLastUpdate(): Response<Date>

    /** The piece of equipment a scanned code names. */
    @GET("/v2/enduser/equipment/bycode")
    fun getEquipmentByCode(@Query("code") equipmentCode: String): Call<Equipment>

    /** Adds the physical activity to the facility with its calories. */
    @POST("/v2/enduser/facility/{facilityId}/physicalactivity/{physicalActivityId}")
    fun addFacilityActivity(
        @Path("facilityId") facilityId: String,
        @Path("physicalActivityId") physicalActivityId: String,
        @Query("calories") calories: Double
    ): Call<Unit>
}
