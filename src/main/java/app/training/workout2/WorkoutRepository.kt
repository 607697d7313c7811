/*
 * Provides equipment and activity data to the training screens as LiveData of Resource values.
 * Equipment tags and the equipment list go through NetworkBoundResource subclasses. These read
 * from WorkoutStorage, decide whether to fetch, and store mapped server results. Single equipment
 * lookups and activity names call the service directly on the IO executor and post loading, then
 * success or error. The inner resource classes use the repository's storage and service, so they
 * must be created through a repository instance.
 */
package app.training.workout2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.base.BaseRepository
import resource.ApiResult
import resource.ApiSuccess
import common.AppExecutors
import resource.NetworkBoundResource
import resource.Resource
import equipment.EquipmentData
import equipment.EquipmentSummary as EquipmentItem
import app.mappers.toSummaries
import app.mappers.toWorkoutPlan
import app.training.remote.WorkoutService
import com.solnotor.mywellness.sdk.android.core.model.EquipmentLogin
import com.solnotor.mywellness.sdk.android.training.model.EquipmentModel
import com.solnotor.mywellness.sdk.android.training.model.EquipmentDataModel
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity
import com.solnotor.mywellness.v2.data.training.workout.local.WorkoutStorage
import java.util.Date

class WorkoutRepository(
    storage: WorkoutStorage,
    service: WorkoutService
    ) : BaseRepository<WorkoutStorage, WorkoutService>(storage, service) {

    fun getEquipmentTags(forceFetch: Boolean = false): LiveData<Resource<EquipmentData>> {
        return this.EquipmentTagsResource(forceFetch).asLiveData()
    }

    fun getEquipments(forceFetch: Boolean = false): LiveData<Resource<List<EquipmentItem>>> {
        return this.EquipmentsResource(forceFetch).asLiveData()
    }

    fun getEquipment(equipmentCode: String): LiveData<Resource<EquipmentLogin>> {
        // setValue must run on the main thread, so this method is meant to be called there; the
        // background result arrives later through postValue.
        val result: MutableLiveData<Resource<EquipmentLogin>> = MutableLiveData<Resource<EquipmentLogin>>()
        result.setValue(Resource.loading<EquipmentLogin>())
        AppExecutors.getIoExecutor().execute(Runnable {
            val response = service.getEquipmentTag(equipmentCode)
            if (response is ApiSuccess) {
                val value: EquipmentLogin = response.data
                result.postValue(Resource.success(value))
            } else {
                // Any non-success result, whatever its cause, becomes an error resource with no
                // data.
                result.postValue(Resource.error("", null))
            }
        })
        return result
    }

    fun getActivityName(
        facilityId: String,
        physicalActivityId: String
    ): LiveData<Resource<String>> {
        val result: MutableLiveData<Resource<String>> = MutableLiveData<Resource<String>>()
        result.setValue(Resource.loading<String>())
        AppExecutors.getIoExecutor().execute(Runnable {
            val response = service.getPhysicalActivity(physicalActivityId)
            if (response is ApiSuccess) {
                val activity: PhysicalActivity = response.data
                // The duration is passed through Int, so it reaches getFacilityActivity as a whole
                // number under the name calories.
                val calories = activity.getDuration().toInt().toDouble()
                val activityName = activity.getName()

                val facilityActivityResponse = service.getFacilityActivity(
                    facilityId,
                    physicalActivityId,
                    calories
                )
                // The name is published only when the second, facility-level call also succeeds;
                // that call's own response data is not used.
                if (facilityActivityResponse is ApiSuccess) {
                    result.postValue(Resource.success(activityName))
                } else {
                    result.postValue(Resource.error(""))
                }

            } else {
                result.postValue(Resource.error(""))
            }
        })
        return result
    }

    inner class EquipmentTagsResource(forceFetch: Boolean) :
        NetworkBoundResource<EquipmentData, EquipmentDataModel>(forceFetch) {
        protected override suspend fun fetchRemote(): ApiResult<EquipmentDataModel> {
            return service.fetchEquipmentTags()
        }

        protected override suspend fun loadLocal(): EquipmentData? {
            return storage.equipmentTags
        }

        protected override suspend fun saveLocal(item: EquipmentDataModel) {
            storage.setEquipmentTags(item.toWorkoutPlan())
        }

        protected override suspend fun shouldFetch(data: EquipmentData?): Boolean {
            // Tags are refetched when nothing is stored or when the stored data reports itself
            // expired.
            return data == null || data.isExpired()
        }
    }

    inner class EquipmentsResource(forceFetch: Boolean) :
        NetworkBoundResource<List<EquipmentItem>, List<EquipmentModel>>(forceFetch) {
        protected override suspend fun fetchRemote(): ApiResult<List<EquipmentModel>> {
            return service.fetchEquipments()
        }

        protected override suspend fun loadLocal(): List<EquipmentItem>? {
            return storage.equipments
        }

        protected override suspend fun saveLocal(item: List<EquipmentModel>) {
            // setEquipmentsUpdated follows the save; shouldFetch reads lastUpdateEquipments and
            // fetches whenever that value is null.
            storage.setEquipments(item.toSummaries())
            storage.setEquipmentsUpdated()
        }

        // Refetch when nothing is stored yet or the server reports a newer update than the stored one
        protected override suspend fun shouldFetch(data: List<EquipmentItem>?): Boolean {
            val loadedEquipments = data
            if (loadedEquipments == null || loadedEquipments.isEmpty()) {
                return true
            }

            val lastUpdate = storage.lastUpdateEquipments ?: return true
            val lastUpdateResponse = service.fetchLastUpdate()

            // Example: a stored time of 1000 ms and a server time of 2000 ms gives true, so the
            // list is fetched; equal times give false and the stored list is used. A failed
            // last-update call also fetches.
            return if (lastUpdateResponse is ApiSuccess) {
                (lastUpdateResponse.data as Date).time > lastUpdate.time
            } else {
                true
            }
        }
    }
}
