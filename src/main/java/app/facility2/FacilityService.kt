/*
 * Wraps the app's facility-related remote calls so that every method returns an ApiResult and none
 * lets an exception escape. The suspend methods go through two shared request clients, account and
 * end-user, which are registered in init and then fetched again on each call with the current
 * account name applied. The non-suspending methods instead build a new SDK client per call from
 * ApiEnvironment.getInstance() and authProvider(). Every method has the same shape: issue one
 * request, convert the reply, and in the catch block log under one tag and return
 * ApiResult.failure.
 */
package app.facility2

import android.content.Context
import android.util.Log
import app.R
import app.network.api.OAuthProvider as ApiEnvironment
import app.network.api.BaseApiClient
import app.network.api.addScheme
import app.network.api.toApiResponse
import app.network.api.toApiResponseFromRetrofit
import resource.ApiError
import resource.ApiResult
import resource.ApiSuccess
import app.enduser.EndUserRequestClient
import app.account.AccountRequestClient
import api.client2.ChainClient
import api.client2.FacilityClient
import api.client2.FacilityInfoClient
import api.client2.StaffClient
import api.training.FacilityTrainingClient
import com.solnotor.mywellness.sdk.android.apis.client.account.model.FacilityClientSecretResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeBody
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.apis.client.core.model.FacilityUserDetailResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventType
import com.solnotor.mywellness.sdk.android.core.model.CalendarTimeScope
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import com.solnotor.mywellness.sdk.android.core.model.FacilityInfo
import com.solnotor.mywellness.sdk.android.core.model.FacilitySettings
import com.solnotor.mywellness.sdk.android.core.model.FacilityUserData
import com.solnotor.mywellness.sdk.android.core.model.StaffDetails
import com.solnotor.mywellness.sdk.android.core.model.WorkoutOfTheDay
import com.solnotor.mywellness.sdk.android.core.model.WorkoutOfTheDayResponse
import com.solnotor.mywellness.sdk.android.core.service.application.input.FacilityInfoByUrlRequest
import com.solnotor.mywellness.sdk.android.core.service.application.input.NearbyFacilitiesRequest
import com.solnotor.mywellness.sdk.android.core.service.chain.input.ChainRequest
import com.solnotor.mywellness.sdk.android.core.service.facility.input.FacilityRequest
import com.solnotor.mywellness.sdk.android.core.service.facility.input.FacilityStatusRequest
import com.solnotor.mywellness.sdk.android.core.service.facility.input.WorkoutOfTheDayInput
import com.solnotor.mywellness.sdk.android.core.service.staff.input.StaffRequest
import com.solnotor.mywellness.sdk.android.core.service.user.input.FacilityUserRequest
import com.solnotor.mywellness.sdk.android.training.model.FacilityTraining
import com.solnotor.mywellness.sdk.android.training.service.facility.input.FacilityTrainingsRequest
import retrofit2.HttpException

/**
 * Open subclass of BaseApiClient; it relies on inherited members such as context, accountName,
 * accountId, authProvider() and registerClient.
 */
open class FacilityService(context: Context, config: BaseApiClient.ClientConfig) : BaseApiClient(context, config) {

    /**
     * Read once at construction; the same value is passed as the login domain in the by-URL,
     * nearby and public-profile requests.
     */
    private val thirdPartyLoginDomain: String = context.getString(R.string.third_party_login_domain)

    init {
        // Registration must happen before any suspend method runs, because accountClient() and
        // endUserClient() assert getInstance() is non-null with !!. Both addresses come from
        // string resources with addScheme() applied.
        registerClient(AccountRequestClient.getOrCreate(context.getString(R.string.account_service_address).addScheme()))
        registerClient(EndUserRequestClient.getOrCreate(context.getString(R.string.core_service_address).addScheme()))
    }

    /**
     * The account name is applied on every access, not once, so a changed accountName takes effect
     * on the next call. A null name becomes an empty string.
     */
    private fun accountClient(): AccountRequestClient = AccountRequestClient.getInstance()!!.apply {
        setAccountName(this@FacilityService.accountName.orEmpty())
    }

    /**
     * Same pattern as accountClient(); a NullPointerException from !! lands in the caller's catch
     * and becomes a failure result.
     */
    private fun endUserClient(): EndUserRequestClient = EndUserRequestClient.getInstance()!!.apply {
            setAccountName(this@FacilityService.accountName.orEmpty())
        }

    // ------ END USER ------

    suspend fun getFacilityByFacilityIdNew(facilityId: String): ApiResult<Facility>  {
        return try {
            // Uses the named facilityId argument; getFacilityByFacilityUrlNew calls the same
            // endpoint with facilityUrl instead.
            endUserClient().newRequests.getFacilityDetails(facilityId = facilityId)
                .toApiResponseFromRetrofit()
        } catch (e: Exception) {
            // e.message may be null, and toString() then logs the text "null" while the exception
            // itself is still attached.
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }

    suspend fun getFacilityByFacilityUrlNew(facilityUrl: String): ApiResult<Facility>  {
        return try {
            // Same endpoint and conversion as the ID lookup; only the key differs.
            endUserClient().newRequests.getFacilityDetails(facilityUrl = facilityUrl)
                .toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }

    suspend fun getFacilityClientSecret(facilityId: String, externalId: String?): ApiResult<FacilityClientSecretResponse> {
        return try {
            // externalId is nullable and is forwarded as is.
            accountClient().rawRequests.getFacilityClientSecret(facilityId, externalId)
                .toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }
    suspend fun getBarcode(facilityId: String, isAuto: Boolean): ApiResult<BarcodeResponse> {
        return try {
            // Unlike its neighbours, this reply is converted with toApiResponse(context) rather
            // than toApiResponseFromRetrofit().
            endUserClient().rawRequests.getBarcode(facilityId, isAuto)
                .toApiResponse(context)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }

    suspend fun saveBarcode(request: BarcodeBody): ApiResult<Unit> {
        return try {
            val response = endUserClient().rawRequests.saveBarcode(request)
            // Success depends only on the HTTP status, and any response body is ignored. A non-2xx
            // response is wrapped in HttpException inside ApiError instead of being thrown, so it
            // skips the log in the catch block.
            if (response.isSuccessful) ApiSuccess(Unit) else ApiError(exception = HttpException(response))
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }

    suspend fun getSuspendFacilityUserDetails(facilityId: String): ApiResult<BaseResponse<FacilityUserDetailResponse>>  {
        return try {
            // The result keeps the BaseResponse envelope around the detail instead of unwrapping
            // it.
            endUserClient().rawRequests.getFacilityUserDetail(facilityId)
                .toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }


    // ------ FACILITY ------

    fun getFacilityInfoByUrl(facilityUrl: String): ApiResult<FacilityInfo>  {
        return try {
            // The tenant string resource is passed where the other clients take a facility, chain
            // or staff ID.
            FacilityInfoClient(context, ApiEnvironment.getInstance(), null, context.getString(R.string.tenant), authProvider())
                .getFacilityInfoByUrl(FacilityInfoByUrlRequest()
                    .setLoginDomain(thirdPartyLoginDomain)
                    .setFacilityUrl(facilityUrl)
                )
                .toApiResponse()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }

    fun getFacilitySettings(facilityId: String): ApiResult<FacilitySettings> {
        return try {
            // The client comes from the inherited createFacilityClient with a null first argument.
            // The request body itself carries no parameters.
            createFacilityClient(null, facilityId)
                .getFacilitySettings(FacilityRequest())
                .toApiResponse()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }

    fun getFacilityUser(facilityId: String): ApiResult<FacilityUserData> {
        return try {
            // This client is scoped to the current accountId, so the facility is named inside the
            // request rather than on the client.
            createGymClient(accountId)
                .getFacilityUser(FacilityUserRequest().setFacilityId(facilityId))
                .toApiResponse()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
           ApiResult.failure(e)
        }
    }

    fun getStaff(staffId: String): ApiResult<StaffDetails> {
        return try {
            // The staff ID identifies the client, and the StaffRequest is left empty.
            StaffClient(context, ApiEnvironment.getInstance(), null, staffId, authProvider())
                .getStaffDetails(StaffRequest())
                .toApiResponse()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }

    fun getFacilityTrainings(facilityId: String): ApiResult<List<FacilityTraining>> {
        return try {
            // setIncludeAll(true) asks for the full training list rather than the default
            // selection.
            FacilityTrainingClient(context, ApiEnvironment.getInstance(), null, facilityId, authProvider())
                .getFacilityTrainings(FacilityTrainingsRequest().setIncludeAll(true))
                .toApiResponse()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }

    fun getWorkoutOfTheDay(facilityId: String, partitionDate: Int): ApiResult<List<WorkoutOfTheDay>?> {
        return try {
            val response = FacilityClient(context, ApiEnvironment.getInstance(), null, facilityId, authProvider())
                .searchCalendarEvents(WorkoutOfTheDayInput().apply {
                    timeScope = CalendarTimeScope.Day
                    eventType = CalendarEventType.WorkoutOfTheDay
                    setPartitionDate(partitionDate)
                })
            // If response.data is null, the result is success(null). If data is some other type,
            // the cast throws ClassCastException, which is caught and returned as a failure.
            ApiResult.success((response.data as WorkoutOfTheDayResponse?)?.workouts)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }

    /**
     *
     * @param latitude geolocation latitude
     * @param longitude geolocation longitude
     * @param range nearby facilities range
     */
    fun getFacilitiesNearby(latitude: Double, longitude: Double, range: Int): ApiResult<List<Facility2>?> {
        return try {
            // A null data or facilities field produces success(null), not a failure, so callers
            // must handle a null list.
            ApiResult.success(
                FacilityInfoClient(context, ApiEnvironment.getInstance(), null, context.getString(R.string.tenant), authProvider())
                    .getNearbyFacilities(
                        NearbyFacilitiesRequest()
                            .setLatitude(latitude)
                            .setLongitude(longitude)
                            .setRange(range)
                            .setLoginDomain(thirdPartyLoginDomain)
                    )
                    .data
                    ?.facilities
            )
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }

    fun getChainFacilities(chainId: String): ApiResult<List<Facility2>?> {
        return try {
            // Same null handling as the nearby search: an absent data field yields success(null).
            ApiResult.success(
                ChainClient(context, ApiEnvironment.getInstance(), null, chainId, authProvider())
                    .getChainFacilities(ChainRequest())
                    .data
                    ?.facilities
            )
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }

    fun getFacilityStatus(facilityId: String): ApiResult<FacilityInfo> {
        return try {
            // Requests the facility's public profile with the shared login domain and
            // setIsPublic(true). The reply becomes a FacilityInfo, the same type that
            // getFacilityInfoByUrl returns.
            FacilityClient(context, ApiEnvironment.getInstance(), null, facilityId, authProvider())
                .getPublicProfile(
                    FacilityStatusRequest()
                        .setLoginDomain(thirdPartyLoginDomain)
                        .setIsPublic(true)
                )
                .toApiResponse()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }
}
