package facility

import app.facility2.FacilityService
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.StaffDetails
import com.solnotor.mywellness.sdk.android.core.model.WorkoutOfTheDay
import com.solnotor.mywellness.sdk.android.training.model.FacilityTraining
import resource.ApiError
import resource.ApiResult
import resource.ApiSuccess

/**
 * The backend calls behind FacilityRepository's cached resources, on [service]: a facility's
 * public profile, a staff member, a facility's featured classes and its workouts of the day. A
 * reply without a list is read as an empty list.
 */
class FacilityRemoteApi(private val service: FacilityService) {

    suspend fun fetchFacilityPublicProfile(facilityId: String): ApiResult<Facility> =
        service.getFacilityByFacilityIdNew(facilityId)

    fun fetchFacilityStaff(staffId: String): ApiResult<StaffDetails> = service.getStaff(staffId)

    fun fetchFeaturedClasses(facilityId: String): ApiResult<List<FacilityTraining>> =
        service.getFacilityTrainings(facilityId)

    fun fetchWod(facilityId: String, partitionDate: Int): ApiResult<List<WorkoutOfTheDay>> =
        when (val result = service.getWorkoutOfTheDay(facilityId, partitionDate)) {
            is ApiSuccess -> ApiSuccess(result.data.orEmpty())
            is ApiError -> ApiError(result.message, result.errors, result.throwable)
        }
}
