/*
 * Wraps the workout service's Retrofit requests. The constructor points the WorkoutClient at the
 * service address, and each request reaches it through the workoutClient getter. The suspend
 * functions await requests that return a Response. The blocking ones run Call.execute() on the
 * caller's thread, or use createActivityClient for the physical activity. Every body runs inside
 * call, so failures come back as an ApiResult.
 */
package app.training.remote

import android.content.Context
import android.util.Log
import app.data.R
import app.network.api.BaseApiClient
import app.network.api.addScheme
import app.network.api.toApiResponse
import app.network.api.toApiResponseFromRetrofit
import com.solnotor.mywellness.sdk.android.core.model.EquipmentLogin
import com.solnotor.mywellness.sdk.android.training.model.EquipmentDataModel
import com.solnotor.mywellness.sdk.android.training.model.EquipmentModel
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity
import com.solnotor.mywellness.sdk.android.training.service.physicalactivity.input.PhysicalActivityInput
import resource.ApiResult
import workout.client.WorkoutClient
import java.util.Date

/**
 * The workout service's equipment calls (the facility's equipment, its tags, a piece of
 * equipment by scanned code) and the physical activity behind a scanned class.
 */
class WorkoutService(
    context: Context,
    config: BaseApiClient.ClientConfig
) : BaseApiClient(context, config) {

    init {
        // addScheme is applied to the address resource before getOrCreate. This runs in every
        // constructor, ahead of any request that reads workoutClient.
        configureClient(WorkoutClient.getOrCreate(addScheme(context.getString(R.string.workout_service_address))))
    }

    /**
     * Evaluated anew on each request, so withAccountName is applied every time. The !! throws when
     * getInstance() gives null, and since every read is inside call, that becomes an error result.
     */
    private val workoutClient: WorkoutClient
        get() = withAccountName(WorkoutClient.getInstance()!!)

    suspend fun fetchEquipmentTags(): ApiResult<EquipmentDataModel> = call {
        workoutClient.workoutRequest.getEquipmentTags().toApiResponseFromRetrofit()
    }

    suspend fun fetchEquipments(): ApiResult<List<EquipmentModel>> = call {
        workoutClient.workoutRequest.getEquipments().toApiResponseFromRetrofit()
    }

    suspend fun fetchLastUpdate(): ApiResult<Date> = call {
        workoutClient.workoutRequest.getEquipmentsLastUpdate().toApiResponseFromRetrofit()
    }

    /** Blocking: called on the IO executor. */
    fun getEquipmentTag(equipmentCode: String): ApiResult<EquipmentLogin> = call {
        workoutClient.workoutRequest.getEquipmentByCode(equipmentCode).execute().toApiResponseFromRetrofit()
    }

    /** Blocking: called on the IO executor. */
    fun getPhysicalActivity(physicalActivityId: String): ApiResult<PhysicalActivity> = call {
        toApiResponse(createActivityClient(physicalActivityId).getPhysicalActivity(PhysicalActivityInput()))
    }

    /** Blocking: called on the IO executor. */
    fun getFacilityActivity(facilityId: String, physicalActivityId: String, calories: Double): ApiResult<Unit> = call {
        workoutClient.workoutRequest.addFacilityActivity(facilityId, physicalActivityId, calories).execute()
            .toApiResponseFromRetrofit()
    }

    /**
     * Because it is inline, block may suspend when called from the suspend fetch functions. Any
     * Exception, whether from the getter, the network or the response conversion, is logged with
     * its stack trace and returned as ApiResult.error. Throwables that aren't Exceptions still
     * propagate.
     */
    private inline fun <T> call(block: () -> ApiResult<T>): ApiResult<T> {
        return try {
            block()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }
}
