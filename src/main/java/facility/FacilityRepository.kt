package facility

import com.solnotor.mywellness.sdk.android.apis.client.core.model.FacilityUserDetailResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.core.model.FacilityPublicProfileDto
import com.solnotor.mywellness.sdk.android.core.model.FacilityStaffDto
import com.solnotor.mywellness.sdk.android.core.model.WodDto
import com.solnotor.mywellness.sdk.android.training.model.FeaturedClassDto
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import cn.toFacilityPublicProfileEntity
import cn.toFacilityStaffEntity
import cn.toFeaturedClassEntities
import cn.toWodEntities
import model.FacilityStaff
import model.FeaturedClass
import model.Wod
import sg.ApiResult
import sg.NetworkBoundResource

/**
 * Nested resources reach remoteApi and storage through the repository instance they are given.
 */
open class FacilityRepository(
        private val remoteApi: FacilityRemoteApi,
        private val storage: FacilityStorage
) {

    class ProfileResource(
            cacheFirst: Boolean,
            private val repository: FacilityRepository,
            private val facilityId: String
    ) : NetworkBoundResource<FacilityPublicProfile, FacilityPublicProfileDto>(cacheFirst) {

        override suspend fun createCall(): ApiResult<FacilityPublicProfileDto> {
            return repository.remoteApi.fetchFacilityPublicProfile(facilityId)
        }

        override suspend fun loadFromDatabase(): FacilityPublicProfile? {
            return repository.storage.getFacilityPublicProfile(facilityId)
        }

        override suspend fun saveCallResult(item: FacilityPublicProfileDto) {
            repository.storage.setFacilityPublicProfile(toFacilityPublicProfileEntity(item))
        }

        /**
         * Fetches when nothing is cached for this facility or the cached profile is stale.
         */
        override suspend fun shouldFetch(data: FacilityPublicProfile?) = data == null || data.isStale
    }

    class StaffResource(
            cacheFirst: Boolean,
            private val repository: FacilityRepository,
            private val facilityId: String
    ) : NetworkBoundResource<FacilityStaff, FacilityStaffDto>(cacheFirst) {

        override suspend fun createCall(): ApiResult<FacilityStaffDto> {
            return repository.remoteApi.fetchFacilityStaff(facilityId)
        }

        override suspend fun loadFromDatabase(): FacilityStaff? {
            return repository.storage.getFacilityStaff(facilityId)
        }

        override suspend fun saveCallResult(item: FacilityStaffDto) {
            // The staff entity is written through the add-or-update call, while the profile
            // resources use a set call.
            repository.storage.addOrUpdateServiceStaff(toFacilityStaffEntity(item))
        }

        override suspend fun shouldFetch(data: FacilityStaff?) = data == null || data.isStale
    }


    class FeaturedClassesResource(
            cacheFirst: Boolean,
            private val repository: FacilityRepository,
            private val facilityId: String
    ) : NetworkBoundResource<List<FeaturedClass>, List<FeaturedClassDto>>(cacheFirst) {

        override suspend fun createCall(): ApiResult<List<FeaturedClassDto>> {
            return repository.remoteApi.fetchFeaturedClasses(facilityId)
        }

        override suspend fun loadFromDatabase(): List<FeaturedClass>? {
            return repository.storage.getFeaturedClasses(facilityId)
        }

        override suspend fun saveCallResult(item: List<FeaturedClassDto>) {
            // The facility id goes both into the entities and into the store call, so the list is
            // kept per facility.
            repository.storage.setFeaturedClasses(toFeaturedClassEntities(item, facilityId), facilityId)
        }

        override suspend fun shouldFetch(data: List<FeaturedClass>?): Boolean {
            // Staleness is judged on the first cached class alone; an empty cached list also
            // counts as missing and triggers a fetch.
            return data.isNullOrEmpty() || data.first().isStale
        }
    }

    class SelectedProfileResource(
        cacheFirst: Boolean,
        private val repository: FacilityRepository
    ) : NetworkBoundResource<FacilityPublicProfile, FacilityPublicProfileDto>(cacheFirst) {

        // Remembered from the stored selected profile and used for the network call
        private var facilityId = ""

        /**
         * Uses the id captured by the latest loadFromDatabase that found a stored selected
         * profile; nothing else assigns it.
         */
        override suspend fun createCall() = repository.remoteApi.fetchFacilityPublicProfile(facilityId)

        override suspend fun loadFromDatabase(): FacilityPublicProfile? {
            return repository.storage.getSelectedFacilityPublicProfile().also {
                // A missing selected profile leaves the previously captured id unchanged.
                if (it != null) facilityId = it.facilityId
            }
        }

        override suspend fun saveCallResult(item: FacilityPublicProfileDto) {
            // The fetched profile is stored through the same call as a per-facility profile.
            repository.storage.setFacilityPublicProfile(toFacilityPublicProfileEntity(item))
        }

        override suspend fun shouldFetch(data: FacilityPublicProfile?) = data == null || data.isStale
    }

    class ProfileCachedResource(
            cacheFirst: Boolean,
            private val repository: FacilityRepository,
            private val facilityId: String
    ) : wg.NetworkBoundResource<FacilityPublicProfile, FacilityPublicProfileDto>(cacheFirst) {

        override suspend fun createCall(): ApiResult<FacilityPublicProfileDto> {
            return repository.remoteApi.fetchFacilityPublicProfile(facilityId)
        }

        override suspend fun loadFromDatabase(): FacilityPublicProfile? {
            return repository.storage.getFacilityPublicProfile(facilityId)
        }

        override suspend fun saveCallResult(item: FacilityPublicProfileDto) {
            repository.storage.setFacilityPublicProfile(toFacilityPublicProfileEntity(item))
        }

        override suspend fun shouldFetch(data: FacilityPublicProfile?) = data == null || data.isStale
    }

    /**
     * Same id capture as SelectedProfileResource, built on the wg base.
     */
    class SuspendSelectedProfileResource(
            cacheFirst: Boolean,
            private val repository: FacilityRepository
    ) : wg.NetworkBoundResource<FacilityPublicProfile, FacilityPublicProfileDto>(cacheFirst) {

        // Remembered from the stored selected profile and used for the network call
        private var facilityId = ""

        override suspend fun createCall() = repository.remoteApi.fetchFacilityPublicProfile(facilityId)

        override suspend fun loadFromDatabase(): FacilityPublicProfile? {
            return repository.storage.getSelectedFacilityPublicProfile().also {
                // A missing selected profile leaves the previously captured id unchanged.
                if (it != null) facilityId = it.facilityId
            }
        }

        override suspend fun saveCallResult(item: FacilityPublicProfileDto) {
            repository.storage.setFacilityPublicProfile(toFacilityPublicProfileEntity(item))
        }

        override suspend fun shouldFetch(data: FacilityPublicProfile?) = data == null || data.isStale
    }

    internal object FacilityUserDetailExtractor : (BaseResponse<FacilityUserDetailResponse>) -> FacilityUserDetailResponse {
        override fun invoke(response: BaseResponse<FacilityUserDetailResponse>): FacilityUserDetailResponse {
            // Throws NullPointerException when the response carries no data.
            return response.data!!
        }
    }

    /**
     * Workouts are keyed by both date and dayIndex; the fetch, the read and the write all use the
     * same pair.
     */
    class WodResource(
            cacheFirst: Boolean,
            private val repository: FacilityRepository,
            private val date: String,
            private val dayIndex: Int
    ) : NetworkBoundResource<List<Wod>, List<WodDto>>(cacheFirst) {

        override suspend fun createCall(): ApiResult<List<WodDto>> {
            return repository.remoteApi.fetchWod(date, dayIndex)
        }

        override suspend fun loadFromDatabase(): List<Wod>? {
            return repository.storage.getWod(date, dayIndex)
        }

        override suspend fun saveCallResult(item: List<WodDto>) {
            repository.storage.setWodForDate(toWodEntities(item), date, dayIndex)
        }

        override suspend fun shouldFetch(data: List<Wod>?): Boolean {
            // Only the first cached workout is checked for staleness; an empty list triggers a
            // fetch.
            return data.isNullOrEmpty() || data.first().isStale
        }
    }
}
