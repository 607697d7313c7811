package app.sync

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import api.ApiClient
import app.mapper.toFacilityItem
import app.mapper.toUserProfile
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.AvailableFacility
import com.solnotor.mywellness.sdk.android.core.model.FacilityType
import com.solnotor.mywellness.sdk.android.core.model.ProfileData
import com.solnotor.mywellness.sdk.android.core.model.UserPreferences
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import kotlinx.coroutines.Dispatchers
import resource.ApiError
import resource.ApiResult
import resource.ApiSuccess
import resource.NetworkBoundResource
import resource.Resource

/**
 * The signed-in user's session data: the profile (kept in [storage] once fetched), the extended
 * profile, the preferences and the user's facilities, read through the user service. Each
 * LiveData runs on the IO dispatcher and starts with a loading state.
 */
open class UserRepository2(
    context: Context,
    protected val storage: UserStorage,
    protected val service: ApiClient
) {

    /**
     * The stored profile, fetched (the user's data with the extended profile's flags) when none is
     * stored or [forceFetch] is set.
     */
    fun getUserProfile(forceFetch: Boolean = false): LiveData<Resource<UserProfile>> {
        return object : NetworkBoundResource<UserProfile, UserProfile>(forceFetch) {
            override suspend fun shouldFetch(data: UserProfile?): Boolean = data == null

            override suspend fun fetchRemote(): ApiResult<UserProfile> {
                val user = service.getUserData()
                if (user !is ApiSuccess) return ApiError((user as ApiError).message, user.errors, user.throwable)
                val profile = service.getUserExtendedProfile()
                if (profile !is ApiSuccess) return ApiError((profile as ApiError).message, profile.errors, profile.throwable)
                return ApiSuccess(user.data.toUserProfile(profile.data))
            }

            override suspend fun saveCallResult(item: UserProfile) {
                storage.setUserProfile(item)
            }

            override suspend fun loadLocal(): UserProfile? = storage.getUserProfile()
        }.asLiveData()
    }

    /** The profile as [getUserProfile] gives it; [forceFetch] reads it from the service again. */
    fun loadUserProfile(forceFetch: Boolean = false): LiveData<Resource<UserProfile>> = getUserProfile(forceFetch)

    /** The extended profile (data, attributes and settings maps), read from the service. */
    suspend fun getUserExtendedProfileSuspend(): Resource<ProfileData> {
        return when (val response = service.getUserExtendedProfile()) {
            is ApiSuccess -> Resource.success(response.data)
            is ApiError -> Resource.error(response.message, null)
        }
    }

    fun getUserExtendedProfile(): LiveData<Resource<ProfileData>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        emit(getUserExtendedProfileSuspend())
    }

    fun getUserPreferences(): LiveData<Resource<UserPreferences>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        when (val response = service.getUserPreferences()) {
            is ApiSuccess -> emit(Resource.success(response.data))
            is ApiError -> emit(Resource.error(response.message, null))
        }
    }

    /**
     * The facilities the user belongs to, of the chain [chainId] and of [facilityType] when given,
     * as the lists show them. They are not kept locally, so every call reads the service.
     */
    fun getUserFacilities(
        chainId: String? = null,
        forceRemote: Boolean = false,
        facilityType: FacilityType? = null
    ): LiveData<Resource<List<FacilityItem>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        when (val response = service.getUserFacilities(chainId?.takeIf { it.isNotBlank() }, facilityType)) {
            is ApiSuccess -> emit(Resource.success(response.data.mapNotNull { it.toFacilityItem() }))
            is ApiError -> emit(Resource.error(response.message, null))
        }
    }

    /** The user's facilities as the enduser service returns them. */
    fun getMyFacilities(chainId: String?, facilityType: FacilityType?): LiveData<Resource<List<Facility>>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            when (val response = service.getMyFacilities(chainId, facilityType)) {
                is ApiSuccess -> emit(Resource.success(response.data))
                is ApiError -> emit(Resource.error(response.message, null))
            }
        }

    /** The facilities the user may join. */
    fun getAvailableFacilities(): LiveData<Resource<List<AvailableFacility>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        when (val response = service.getAvailableFacilities()) {
            is ApiSuccess -> emit(Resource.success(response.data))
            is ApiError -> emit(Resource.error(response.message, null))
        }
    }
}
