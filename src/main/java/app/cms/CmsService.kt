/*
 * Fetches equipment data from two backends and wraps each outcome in an ApiResult. The init block
 * must configure CmsClient before any call, because both the channel header and apiClient read
 * CmsClient.instance. getEquipmentCategories is a suspend call through the Retrofit equipment API,
 * while getFacility runs a FacilityRequest on the caller's thread. In both, failures are logged
 * and returned as ApiResult.error rather than thrown.
 */
package app.cms

import android.content.Context
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import app.facility.FacilityRequest
import app.network.api.OAuthProvider as ApiEnvironment
import app.network.api.BaseApiClient
import app.network.api.addScheme
import app.network.api.toApiResponse
import app.network.api.toApiResponseFromRetrofit
import resource.ApiResult
import auth.AccountUtils
import com.solnotor.mywellness.R
import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories
import com.solnotor.mywellness.sdk.android.apis.model.cms.SearchEquipmentRequest
import com.solnotor.mywellness.sdk.android.training.model.EquipmentSnapshotList
import com.solnotor.mywellness.sdk.android.training.service.facility.input.FacilityInput

class CmsService(context: Context, config: BaseApiClient.ClientConfig) : BaseApiClient(context, config) {

    init {
        // The base address comes from a string resource with a scheme added. The client built here
        // is read back through CmsClient.instance.
        configureClient(CmsClient.create(context.getString(R.string.cms_service_address).addScheme()))
        CmsClient.instance?.putHeader("X-MWAPPS-CHANNELID", "YOUR_CHANNEL_ID")
    }

    /**
     * Throws NullPointerException when CmsClient.instance is null.
     */
    private val apiClient: CmsClient
        get() = CmsClient.instance!!

    /**
     * Reads the account and token on every call, then sends a search with a single tag and a
     * bearer authorization header.
     */
    suspend fun getEquipmentCategories(): ApiResult<EquipmentCategories> {
        return try {
            val account = AccountUtils.getAccount(context)
            val token: String? = AccountUtils.getToken(context, account)
            val search = SearchEquipmentRequest()
            search.tags = listOf("equipmentavailability")
            search.to = 50
            apiClient.equipmentApi.searchEquipment("Bearer $token", search).toApiResponseFromRetrofit(context)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // e.message.toString() gives the text "null" when there is no message, so Log always
            // gets a string.
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Not suspend: request.execute blocks, so callers must keep this off the main thread.
     */
    fun getFacility(facilityId: String, facilityUrl: String): ApiResult<EquipmentSnapshotList> {
        try {
            val request = FacilityRequest(
                context,
                ApiEnvironment.current(),
                facilityUrl,
                facilityId,
                AccountUtils.getAccount(context)
            )
            val input = FacilityInput()
            input.setDetails(true)
            val output = request.execute(input)
            return output.toApiResponse()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }
}
