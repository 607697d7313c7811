/*
 * Exposes equipment availability for a facility, and the last refresh time, as LiveData of
 * Resource. Availability comes from an EquipmentAvailabilitiesResource that always fetches: it
 * loads equipment categories from the service and stores them, then fetches the facility's
 * equipment snapshots. On a non-null snapshot list, the repository stamps the pulldown date and
 * recounts each stored category's matching and available equipment. loadFromDb then reads those
 * counts back.
 */
package app.data.cms

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.cms.CmsService
import app.equipment2.EquipmentCategory
import app.equipment2.EquipmentSnapshot
import com.solnotor.mywellness.sdk.android.training.model.EquipmentSnapshotList
import com.solnotor.mywellness.sdk.android.training.model.OnlineEquipment
import resource.ApiError as ApiErrorResponse
import resource.ApiResult
import resource.ApiSuccess
import resource.NetworkBoundResource
import resource.Resource
import kotlinx.coroutines.Dispatchers
import java.util.Date

open class CmsRepository(private val service: CmsService, private val cmsStorage: CmsLocalSource) {

    inner class EquipmentAvailabilitiesResource(
        private val facilityId: String,
        private val facilityUrl: String
    ) : NetworkBoundResource<List<EquipmentCategory>, EquipmentSnapshotList>(true) {

        override suspend fun saveNetworkResult(item: EquipmentSnapshotList) {
            val onlineEquipments = item.equipments
            // A null equipments list leaves both the pulldown date and the stored categories
            // untouched.
            if (onlineEquipments != null) {

                cmsStorage.setLastPulldown(Date())
                manageEquipmentAvailabilities(onlineEquipments)
            }
        }

        override suspend fun fetchFromNetwork(): ApiResult<EquipmentSnapshotList> {
            val response = service.getEquipmentCategories()
            // On failure the category error message is logged and a new empty ApiErrorResponse is
            // returned, so getFacility is not called.
            if (response !is ApiSuccess) {
                Log.e("GET AVAILABILITIES", "getEquipmentCategories ApiResponseError " + (response as ApiErrorResponse).message)
                return ApiErrorResponse()
            }

            // A missing data or equipments list is stored as an empty list.
            cmsStorage.saveEquipments(response.data.data?.equipments ?: emptyList())

            return service.getFacility(facilityId, facilityUrl)
        }

        override suspend fun shouldFetch(data: List<EquipmentCategory>?): Boolean = true

        override suspend fun loadFromDb(): List<EquipmentCategory> = cmsStorage.loadEquipmentCategories()
    }

    // MANAGE genericEquipmentAvailabilities
    private suspend fun manageEquipmentAvailabilities(onlineEquipments: List<OnlineEquipment>) {
        // Equipment online
        val snapshots = onlineEquipments
            .asSequence()
            .filter { it.equipmentId != null && it.status != null }
            .map { EquipmentSnapshot(it) }
            .toList()

        val categories = cmsStorage.getEquipmentCategories()

        // Equipment categories db
        for (category in categories) {
            val equipmentsOfCategory = snapshots.filter {
                category.levels.contains(it.count)
            }

            val availables = equipmentsOfCategory.filter {
                it.connected == null || it.connected == false
            }

            // A snapshot matches a category when its count is one of the category's levels. For
            // example, with levels [1, 2] and snapshots of count 1 (connected true), count 2
            // (connected false) and count 3 (connected null), two snapshots match and one is
            // available, so level becomes 2 and position becomes 1.
            category.level = equipmentsOfCategory.size
            category.position = availables.size

            // update category
            cmsStorage.saveEquipmentCategory(category)
        }
    }

    fun getEquipmentAvailabilities(facilityId: String, facilityUrl:String, forceFetch: Boolean): LiveData<Resource<List<EquipmentCategory>>> {
        return EquipmentAvailabilitiesResource(facilityId, facilityUrl).asLiveData()
    }

    /**
     * The liveData builder runs on Dispatchers.IO once observed, emitting loading first and then
     * success with the stored date.
     */
    fun getLastPulldownUpdate() = liveData<Resource<Date>>(Dispatchers.IO) {
        emit(Resource.loading())
        val lastPulldownDate = cmsStorage.getLastPulldown()
        emit(Resource.success(lastPulldownDate))
    }
}
