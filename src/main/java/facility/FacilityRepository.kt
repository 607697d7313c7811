/*
 * Serves facility data by combining FacilityService calls with FacilityStorage persistence.
 * LiveData methods run in liveData(Dispatchers.IO) blocks that mostly emit loading first and then
 * one success or error; the suspend variants return a Resource directly through toResource. Cached
 * reads go through nested NetworkBoundResource subclasses: each loads from storage, calls
 * remoteApi when shouldFetch finds the data missing or stale, and saves the converted result back
 * to storage. When no facility id is given, several methods fall back to the id of the selected
 * public profile held in storage.
 */
package facility

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData

import resource.ApiError
import resource.ApiResult
import resource.ApiSuccess
import resource.NetworkBoundResource
import resource.Resource

import app.data.base.BaseRepository

import com.solnotor.mywellness.sdk.android.apis.client.account.model.FacilityClientSecretResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeBody
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.apis.client.core.model.FacilityUserDetailResponse
import com.solnotor.mywellness.sdk.android.common.model.FacilityTypes
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import com.solnotor.mywellness.sdk.android.core.model.FacilityModel
import com.solnotor.mywellness.sdk.android.core.model.FacilityInfo as FacilityProfile
import com.solnotor.mywellness.sdk.android.core.model.FacilityUserData
import com.solnotor.mywellness.sdk.android.core.model.FacilitySettings
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile

import resource.Resource as SuspendResource

import app.network.api.toLiveResource
import app.network.api.toResource

import kotlinx.coroutines.Dispatchers


import model.FacilityInfo
import model.FacilityResponse
import model.FacilityStaff
import model.FeaturedClass
import model.SessionInfo
import model.Wod

import app.facility2.FacilityService


import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.core.model.StaffDetails
import com.solnotor.mywellness.sdk.android.core.model.WorkoutOfTheDay
import com.solnotor.mywellness.sdk.android.training.model.FacilityTraining

/**
 * Open, so subclasses can override its public methods; storage and service are handed to
 * BaseRepository, and the methods here reach them through it.
 */
open class FacilityRepository(service: FacilityService, storage: FacilityStorage) :
    BaseRepository<FacilityStorage, FacilityService>(
        storage,
        service
    ) {

    /**
     * Built on the same service; the nested resource classes reach this private field through
     * their repository reference, which Kotlin allows for nested classes.
     */
    private val remoteApi = FacilityRemoteApi(service)

    suspend fun getSuspendFacilityUserData(
        facilityId: String? = null,
    ): SuspendResource<FacilityUserData> {
        // The id resolves in order: the argument, then the stored selected profile's facilityId,
        // then an empty string, which is passed to the service as is.
        return service
            .getFacilityUser(facilityId ?: storage.getSelectedFacilityPublicProfile()?.facilityId ?: "")
            .toResource()
    }

    suspend fun getSuspendFacilityUserDetails(
        facilityId: String? = null,
    ): SuspendResource<FacilityUserDetailResponse> {
        // toResource receives FacilityUserDetailExtractor as its mapper, so the result holds the
        // response's data field rather than the BaseResponse wrapper.
        return service.getSuspendFacilityUserDetails(
            facilityId ?: storage.getSelectedFacilityPublicProfile()?.facilityId ?: ""
        ).toResource { FacilityUserDetailExtractor(it) }
    }

    suspend fun getSuspendSelectedFacilityPublicProfile(forceFetch: Boolean = false): SuspendResource<FacilityPublicProfile> {
        // forceFetch goes into the constructor's cacheFirst parameter; a fresh instance is needed
        // per call because the resource keeps the facility id it reads from storage.
        return SuspendSelectedProfileResource(forceFetch, this).fetchSuspend()
    }

    fun getFacilityUserData(
        @Suppress("UnusedParameter")
        facilityId: String,
        @Suppress("UnusedParameter")
        forceFetch: Boolean,
    ): LiveData<Resource<FacilityInfo>> {
        // Both arguments are ignored and a default FacilityInfo is reported as success; postValue
        // hands the value to the main thread, so observers get it after this method returns.
        return MutableLiveData<Resource<FacilityInfo>>().apply {
            postValue(Resource.success(FacilityInfo()))
        }
    }

    fun getFacilityItemsByDate(facilityId: String, partitionDate: Int, forceFetch: Boolean): LiveData<Resource<List<Wod>>> {
        // facilityId fills WodResource's date parameter and partitionDate its dayIndex, so cached
        // and fetched workouts are keyed by that pair.
        return WodResource(
            forceFetch,
            this,
            facilityId,
            partitionDate
        ).asLiveData()
    }

    fun isFavoriteFacility(facilityId: String): LiveData<Resource<Boolean>> {
        // Only local storage is read, so this block has no error path; success is true when the id
        // is in the stored favourites.
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            emit(
                Resource.success(
                    storage.getFavoriteFacilities().contains(facilityId)
                )
            )
        }
    }

    fun isTgAppMigratedAlertNeeded(facilityId: String): LiveData<Resource<Boolean>> =
        liveData(Dispatchers.IO) {
            // If this facility was the last one checked, false is emitted at once, with no loading
            // state and no network call. Example: checking A succeeds and stores A; asking again
            // for A emits false, while asking for B calls the service.
            if (storage.getLastFacilityIdCheckedForTgAppMigration() == facilityId) {
                emit(Resource.success(false))
                return@liveData
            }

            emit(Resource.loading())

            when (val result = service.getFacilityByFacilityIdNew(facilityId)) {
                is ApiSuccess -> {
                    // The id is stored only after a successful call, so a failed check is repeated
                    // the next time.
                    storage.setLastFacilityIdCheckedForTgAppMigration(facilityId)
                    emit(
                        Resource.success(
                            result.data.isTgAppMigrated()
                        )
                    )
                }

                else -> {
                    // Every result that is not ApiSuccess is cast to ApiError, and its message
                    // becomes the error.
                    emit(Resource.error((result as ApiError<Facility>).message))
                }
            }
        }

    fun removeFavoriteFacility(facilityId: String): LiveData<Resource<Set<String>>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // Success carries the favourites set read after the removal; when storage reports
            // false, the error has an empty message and an empty set as data.
            if (storage.removeFavoriteFacility(facilityId = facilityId)) {
                emit(Resource.success(storage.getFavoriteFacilities()))
            } else {
                emit(Resource.error("", emptySet()))
            }
        }

    fun saveBarcode(request: BarcodeBody): LiveData<Resource<Unit>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())

            val result = service.saveBarcode(request)

            // toLiveResource turns the service result into the success or error state that follows
            // the loading emission.
            emit(result.toLiveResource())
        }

    /**
     * Search the facility by the user location GPS
     * @param latitude     The user latitude GPS value
     * @param longitude    The user longitude GPS value
     * @param radius       Search radius in meters. Default is 5 kilometers
     * @param filterChainId       Optional filter, all facilities that belong to a specific chain
     * @param onlyOpen       Optional filter, if true it returns only the facilities whose isOpen flag is false
     * */
    fun searchFacilityByLocation(
        latitude: Double,
        longitude: Double,
        radius: Int = 5000,
        filterChainId: String = "",
        onlyOpen: Boolean = true,
    ): LiveData<Resource<List<FacilityModel>>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())

            // radius is passed through unchanged. A null list from the service becomes empty, each
            // entry is mapped to FacilityModel, and then the chain filter and the isOpen filter
            // are applied in that order.
            when (val result = service.getFacilitiesNearby(latitude, longitude, radius)) {
                is ApiSuccess -> {
                    var mappedFacilities: List<FacilityModel> =
                        result.data.orEmpty().map { FacilityModelMapper.map(it) }
                    // A blank chain id, the default "" included, leaves the chain filter off.
                    // Example: with "c1", three results from chains c1, c1 and c2 drop to two.
                    if (filterChainId.isNotBlank()) {
                        mappedFacilities =
                            mappedFacilities.filter { it.chainId == filterChainId }
                    }
                    if (onlyOpen) {
                        // Comparing with false keeps only entries whose flag equals false, as the
                        // doc comment states.
                        mappedFacilities = mappedFacilities.filter { it.isOpen == false }
                    }
                    emit(Resource.success(mappedFacilities))
                }

                else -> {
                    emit(Resource.error((result as ApiError<List<Facility2>>).message))
                }
            }
        }
    }

    /**
     * Search the facility by the user location GPS
     * @param latitude     The user latitude GPS value
     * @param longitude    The user longitude GPS value
     * @param radius       Search radius in meters
     * @param filterChainId       Optional filter, all facilities that belong to a specific chain
     * @param onlyOpen       Optional filter, if true it returns only the facilities whose isOpen flag is false
     * */
    fun searchGeoFacilityByLocation(
        latitude: Double,
        longitude: Double,
        radius: Int,
        filterChainId: String,
        onlyOpen: Boolean,
    ): LiveData<Resource<List<Facility2>>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())

            when (val result = service.getFacilitiesNearby(latitude, longitude, radius)) {
                is ApiSuccess -> {
                    // Same flow as searchFacilityByLocation, but the raw Facility2 entries are
                    // returned without mapping, and every filter argument must be supplied.
                    var mappedFacilities: List<Facility2> = result.data.orEmpty()
                    if (filterChainId.isNotBlank()) {
                        mappedFacilities =
                            mappedFacilities.filter { it.chainId == filterChainId }
                    }
                    if (onlyOpen) {
                        mappedFacilities = mappedFacilities.filter { it.isOpen == false }
                    }
                    emit(Resource.success(mappedFacilities))
                }

                else -> {
                    emit(Resource.error((result as ApiError<List<Facility2>>).message))
                }
            }
        }

    fun addFavoriteFacility(facilityId: String): LiveData<Resource<Set<String>>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())

            // Mirrors removeFavoriteFacility: the updated set is emitted on success, and an empty
            // message with an empty set when storage reports false.
            if (storage.addFavoriteFacility(facilityId = facilityId)) {
                emit(Resource.success(storage.getFavoriteFacilities()))
            } else {
                emit(Resource.error("", emptySet()))
            }
        }

    fun getAllVisitLogStored(): LiveData<Resource<List<FacilityInfo>>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // The visit log comes from storage only, so no error state is ever emitted here.
            val visitLog = storage.getAllVisitLog()
            emit(
                Resource.success(
                    visitLog
                )
            )
        }
    }

    fun getBarcode(
        facilityId: String,
        forceUpdate: Boolean,
    ): LiveData<Resource<BarcodeResponse>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())

            // forceUpdate is forwarded to the service, which decides what it changes.
            val result = service.getBarcode(facilityId, forceUpdate)

            emit(result.toLiveResource())
        }
    }

    fun getFacilitiesByChain(
        chainId: String = "",
        types: FacilityTypes? = null,
    ): LiveData<Resource<List<FacilityModel>>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())

            // chainId defaults to an empty string and is passed to the service unchanged.
            when (val result = service.getChainFacilities(chainId)) {
                is ApiSuccess -> {
                    var mappedFacilities: List<FacilityModel> =
                        result.data.orEmpty().map { FacilityModelMapper.map(it) }
                    // Types are matched by comparing the toString forms of both values; a null
                    // types argument keeps every mapped facility.
                    if (types != null) {
                        mappedFacilities =
                            mappedFacilities.filter { types.toString() == it.facilityType.toString() }
                    }
                    emit(Resource.success(mappedFacilities))
                }

                else -> {
                    // Unlike most error paths here, the data is set to null explicitly.
                    emit(Resource.error((result as ApiError<List<Facility2>>).message, null))
                }
            }
        }
    }

    fun getFacility(
        facilityId: String,
        forceFetch: Boolean = false,
    ): LiveData<Resource<FacilityPublicProfile>> {
        // ProfileResource reads the stored profile for this id and fetches when it is missing or
        // stale; forceFetch is passed as cacheFirst.
        return ProfileResource(
            forceFetch,
            this,
            facilityId
        ).asLiveData()
    }

    suspend fun getFacilityByFacilityIdSuspended(facilityUrl: String): SuspendResource<Facility> {
        // The argument is forwarded to the id-based endpoint, unlike
        // getFacilityByFacilityUrlSuspended, which uses the URL endpoint.
        return service.getFacilityByFacilityIdNew(facilityUrl).toResource()
    }

    fun getFacilityByFacilityUrl(facilityUrl: String): LiveData<Resource<FacilityProfile>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())

            val result = service.getFacilityInfoByUrl(facilityUrl)

            // The success data is the FacilityInfo type imported under the alias FacilityProfile;
            // any other result is treated as ApiError.
            if (result is ApiSuccess) {
                emit(Resource.success(result.data))
            } else {
                emit(Resource.error((result as ApiError<FacilityProfile>).message))
            }
        }
    }

    suspend fun getFacilityByFacilityUrlSuspended(facilityUrl: String): SuspendResource<Facility> {
        return service.getFacilityByFacilityUrlNew(facilityUrl).toResource()
    }

    fun getFacilityClientSecret(
        facilityId: String,
        userAuthToken: String?,
    ): LiveData<Resource<FacilityClientSecretResponse>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())

            // userAuthToken may be null and is forwarded to the service as is.
            when (val result = service.getFacilityClientSecret(facilityId, userAuthToken)) {
                is ApiSuccess -> {
                    emit(Resource.success(result.data))
                }

                else -> {
                    emit(Resource.error((result as ApiError<FacilityClientSecretResponse>).message, null))
                }
            }
        }
    }

    fun getFacilityByFacilityId(facilityId: String): LiveData<Resource<Facility>> {
        // This anonymous resource overrides fetchRemote and loadLocal, not the createCall and
        // loadFromDatabase used by the nested classes, and passes no cacheFirst argument.
        return object : NetworkBoundResource<Facility, Facility>() {
            override suspend fun fetchRemote(): ApiResult<Facility> {
                return service.getFacilityByFacilityIdNew(facilityId)
            }

            override suspend fun shouldFetch(data: Facility?): Boolean {
                // Fetches only when storage has nothing for this id; there is no isStale check, so
                // a stored Facility is not judged stale here.
                return data == null
            }

            override suspend fun loadLocal(): Facility? {
                return storage.getFacilityByFacilityIdNew(facilityId)
            }

            override suspend fun saveCallResult(item: Facility) {
                storage.setFacilityByFacilityIdNew(item)
            }
        }.asLiveData()
    }

    fun getFacilityPrivacyPolicy(
        facilityId: String,
    ): LiveData<Resource<FacilitySettings>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val result = service.getFacilitySettings(
                facilityId = facilityId,
            )

            // The facility settings result is converted with toLiveResource, so its success or
            // error follows the loading emission.
            emit(result.toLiveResource())
        }
    }

    fun getStaff(staffId: String, forceFetch: Boolean): LiveData<Resource<FacilityStaff>> {
        // staffId fills StaffResource's facilityId parameter and is the key for both the stored
        // staff and the remote call.
        return StaffResource(
            forceFetch,
            this,
            staffId
        ).asLiveData()
    }

    fun getFacilityWebViewData(): LiveData<Resource<SessionInfo>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // Both ids fall back to an empty string, so the user request goes out even when
            // nothing is selected or no account id is known.
            val accountId = service.getAccountId()?: ""
            var facilityId = storage.getSelectedFacilityPublicProfile()?.facilityId ?: ""

            val result = service.getFacilityUser(
                facilityId = facilityId,
            )

            if (result is ApiSuccess) {
                // The session pairs the returned user data with the ids used to request it.
                val sessionInfo = SessionInfo(
                    userData = result.data,
                    facilityId = facilityId,
                    accountId = accountId
                )
                emit(Resource.success(sessionInfo))
            } else {
                emit(Resource.error((result as ApiError<FacilityUserData>).message))
            }
        }
    }

    fun getFacilityListItems(
        facilityId: String,
        forceFetch: Boolean,
    ): LiveData<Resource<List<FeaturedClass>>> {
        // Featured classes are cached per facility; staleness is judged by the first cached item.
        return FeaturedClassesResource(
            forceFetch,
            this,
            facilityId,
        ).asLiveData()
    }

    fun getGeoFacilitiesByChain(
        chainId: String,
    ): LiveData<Resource<List<Facility2>>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // The mapper turns a null list from the service into an empty one, so success never
            // carries null.
            emit(service.getChainFacilities(chainId).toResource { it.orEmpty() })
        }
    }

    fun getSelectedFacility(): LiveData<Resource<FacilityResponse>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // Only the cache is read; when no facility is selected, the error has an empty message
            // and null data.
            val cachedData = storage.getSelectedFacility()
            if (cachedData != null) {
                emit(Resource.success(cachedData))
            } else {
                emit(Resource.error("", null))
            }
        }
    }

    fun getSelectedFacilityPublicProfile(
        forceFetch: Boolean = false,
    ): LiveData<Resource<FacilityPublicProfile>> {
        // A new SelectedProfileResource per call keeps its remembered facility id from leaking
        // between requests.
        return SelectedProfileResource(forceFetch, this).asLiveData()
    }

    suspend fun getSuspendFacility(
        facilityId: String,
        forceFetch: Boolean = false,
    ): SuspendResource<FacilityPublicProfile> {
        // ProfileCachedResource has the same code as ProfileResource, but here it is driven
        // through fetchSuspend and not LiveData.
        return ProfileCachedResource(
            forceFetch,
            this,
            facilityId
        ).fetchSuspend()
    }


    /**
     * Cache-backed public profile for one facility id: loaded from storage by id, fetched through
     * remoteApi, and stored after conversion with toFacilityPublicProfileEntity.
     */
    class ProfileResource(
            cacheFirst: Boolean,
            private val repository: FacilityRepository,
            private val facilityId: String
    ) : NetworkBoundResource<FacilityPublicProfile, Facility>(cacheFirst) {

        override suspend fun createCall(): ApiResult<Facility> {
            return repository.remoteApi.fetchFacilityPublicProfile(facilityId)
        }

        override suspend fun loadFromDatabase(): FacilityPublicProfile? {
            return repository.storage.getFacilityPublicProfile(facilityId)
        }

        override suspend fun saveCallResult(item: Facility) {
            repository.storage.setFacilityPublicProfile(toFacilityPublicProfileEntity(item))
        }

        /**
         * A fetch is requested when nothing is stored or the stored profile reports isStale.
         */
        override suspend fun shouldFetch(data: FacilityPublicProfile?) = data == null || data.isStale
    }

    /**
     * Cache-backed staff record keyed by the given id; fetched StaffDetails are converted and
     * stored through addOrUpdateServiceStaff.
     */
    class StaffResource(
            cacheFirst: Boolean,
            private val repository: FacilityRepository,
            private val facilityId: String
    ) : NetworkBoundResource<FacilityStaff, StaffDetails>(cacheFirst) {

        override suspend fun createCall(): ApiResult<StaffDetails> {
            return repository.remoteApi.fetchFacilityStaff(facilityId)
        }

        override suspend fun loadFromDatabase(): FacilityStaff? {
            return repository.storage.getFacilityStaff(facilityId)
        }

        override suspend fun saveCallResult(item: StaffDetails) {
            repository.storage.addOrUpdateServiceStaff(toFacilityStaffEntity(item))
        }

        override suspend fun shouldFetch(data: FacilityStaff?) = data == null || data.isStale
    }


    /**
     * Cache-backed featured classes for one facility; fetched trainings are converted and stored
     * under that facility id.
     */
    class FeaturedClassesResource(
            cacheFirst: Boolean,
            private val repository: FacilityRepository,
            private val facilityId: String
    ) : NetworkBoundResource<List<FeaturedClass>, List<FacilityTraining>>(cacheFirst) {

        override suspend fun createCall(): ApiResult<List<FacilityTraining>> {
            return repository.remoteApi.fetchFeaturedClasses(facilityId)
        }

        override suspend fun loadFromDatabase(): List<FeaturedClass>? {
            return repository.storage.getFeaturedClasses(facilityId)
        }

        override suspend fun saveCallResult(item: List<FacilityTraining>) {
            // The facility id is given both to the converter and to storage, so each saved entity
            // and the stored list share that key.
            repository.storage.setFeaturedClasses(toFeaturedClassEntities(item, facilityId), facilityId)
        }

        override suspend fun shouldFetch(data: List<FeaturedClass>?): Boolean {
            // An empty list counts as missing. Only the first item's isStale is checked: five
            // cached classes with a fresh first item are kept even if later ones are stale.
            return data.isNullOrEmpty() || data.first().isStale
        }
    }

    /**
     * Fetches the selected facility's public profile without being given an id; the id comes from
     * the stored selected profile during loading.
     */
    class SelectedProfileResource(
        cacheFirst: Boolean,
        private val repository: FacilityRepository
    ) : NetworkBoundResource<FacilityPublicProfile, Facility>(cacheFirst) {

        // Remembered from the stored selected profile and used for the network call
        private var facilityId = ""

        /**
         * facilityId is set only in loadFromDatabase, so the call uses the stored profile's id
         * only if loading has run first; with no selected profile stored, the call receives "".
         */
        override suspend fun createCall() = repository.remoteApi.fetchFacilityPublicProfile(facilityId)

        override suspend fun loadFromDatabase(): FacilityPublicProfile? {
            return repository.storage.getSelectedFacilityPublicProfile().also {
                if (it != null) facilityId = it.facilityId
            }
        }

        /**
         * The fetched profile is stored with the general setFacilityPublicProfile, the same setter
         * ProfileResource uses.
         */
        override suspend fun saveCallResult(item: Facility) {
            repository.storage.setFacilityPublicProfile(toFacilityPublicProfileEntity(item))
        }

        override suspend fun shouldFetch(data: FacilityPublicProfile?) = data == null || data.isStale
    }

    class ProfileCachedResource(
            cacheFirst: Boolean,
            private val repository: FacilityRepository,
            private val facilityId: String
    ) : NetworkBoundResource<FacilityPublicProfile, Facility>(cacheFirst) {

        override suspend fun createCall(): ApiResult<Facility> {
            return repository.remoteApi.fetchFacilityPublicProfile(facilityId)
        }

        override suspend fun loadFromDatabase(): FacilityPublicProfile? {
            return repository.storage.getFacilityPublicProfile(facilityId)
        }

        override suspend fun saveCallResult(item: Facility) {
            repository.storage.setFacilityPublicProfile(toFacilityPublicProfileEntity(item))
        }

        override suspend fun shouldFetch(data: FacilityPublicProfile?) = data == null || data.isStale
    }

    /**
     * Same logic as SelectedProfileResource; the suspend path runs it through fetchSuspend.
     */
    class SuspendSelectedProfileResource(
            cacheFirst: Boolean,
            private val repository: FacilityRepository
    ) : NetworkBoundResource<FacilityPublicProfile, Facility>(cacheFirst) {

        // Remembered from the stored selected profile and used for the network call
        private var facilityId = ""

        /**
         * This call depends on loadFromDatabase having stored the selected profile's id first.
         */
        override suspend fun createCall() = repository.remoteApi.fetchFacilityPublicProfile(facilityId)

        override suspend fun loadFromDatabase(): FacilityPublicProfile? {
            return repository.storage.getSelectedFacilityPublicProfile().also {
                if (it != null) facilityId = it.facilityId
            }
        }

        override suspend fun saveCallResult(item: Facility) {
            repository.storage.setFacilityPublicProfile(toFacilityPublicProfileEntity(item))
        }

        override suspend fun shouldFetch(data: FacilityPublicProfile?) = data == null || data.isStale
    }

    /**
     * A function object, so it can be passed straight to toResource as the mapper for user detail
     * responses.
     */
    internal object FacilityUserDetailExtractor : (BaseResponse<FacilityUserDetailResponse>) -> FacilityUserDetailResponse {
        override fun invoke(response: BaseResponse<FacilityUserDetailResponse>): FacilityUserDetailResponse {
            // The non-null assertion throws a NullPointerException when the response carries no
            // data.
            return response.data!!
        }
    }

    /**
     * Workouts of the day are cached and fetched by the (date, dayIndex) pair;
     * getFacilityItemsByDate passes a facility id as date.
     */
    class WodResource(
            cacheFirst: Boolean,
            private val repository: FacilityRepository,
            private val date: String,
            private val dayIndex: Int
    ) : NetworkBoundResource<List<Wod>, List<WorkoutOfTheDay>>(cacheFirst) {

        override suspend fun createCall(): ApiResult<List<WorkoutOfTheDay>> {
            return repository.remoteApi.fetchWod(date, dayIndex)
        }

        override suspend fun loadFromDatabase(): List<Wod>? {
            return repository.storage.getWod(date, dayIndex)
        }

        override suspend fun saveCallResult(item: List<WorkoutOfTheDay>) {
            // Fetched workouts are converted with toWodEntities and stored under the same pair
            // that loadFromDatabase reads.
            repository.storage.setWodForDate(toWodEntities(item), date, dayIndex)
        }

        override suspend fun shouldFetch(data: List<Wod>?): Boolean {
            // As with featured classes, an empty list counts as missing and only the first item's
            // isStale decides a refresh.
            return data.isNullOrEmpty() || data.first().isStale
        }
    }
}
