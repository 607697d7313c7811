/*
 * Calls the core service's enduser requests for the country list, saving shared contacts and the
 * companion-app access link. Each call returns an ApiResult. The constructor registers the
 * process-wide EndUserRequestClient for the configured address. Every call then takes that shared
 * instance and sets this client's account name on it before making the request. Any exception
 * thrown during a call is logged and returned as a failed result.
 */
package mc

import android.content.Context
import android.util.Log
import app.R
import app.enduser.EndUserRequestClient
import app.network.api.BaseApiClient
import app.network.api.addScheme
import app.network.api.toApiResponseFromBody
import app.network.api.toApiResponseFromRetrofit
import com.solnotor.mywellness.sdk.android.apis.client.core.model.CountryInfo
import com.solnotor.mywellness.sdk.android.apis.client.core.model.ShareContactsInfo
import com.solnotor.mywellness.sdk.android.apis.client.core.model.TgAppAccessLink
import resource.ApiResult

/**
 * The core service's application data (the countries), the members' contact requests and the
 * companion-app access link, on the enduser requests of the core service address. Each call
 * catches its error and returns it as a failed result.
 */
class CoreApi(context: Context, config: BaseApiClient.ClientConfig) : BaseApiClient(context, config) {

    init {
        // Registering here creates the shared client that endUserClient later fetches with
        // getInstance, so this must have run before any request.
        registerClient(EndUserRequestClient.getOrCreate(context.getString(R.string.core_service_address).addScheme()))
    }

    private fun endUserClient(): EndUserRequestClient = EndUserRequestClient.getInstance()!!.apply {
        // The account name is set on the shared instance at every call, and a missing name becomes
        // empty.
        setAccountName(this@CoreApi.accountName.orEmpty())
    }

    suspend fun getCountryInfoList(): ApiResult<List<CountryInfo>> {
        return try {
            endUserClient().rawRequests.getCountryInfoList().toApiResponseFromBody(context)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }

    suspend fun saveShareContacts(info: ShareContactsInfo): ApiResult<Unit> {
        return try {
            endUserClient().rawRequests.saveShareContacts(info).toApiResponseFromRetrofit(context)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }

    suspend fun getTgAppAccessLink(): ApiResult<TgAppAccessLink> {
        return try {
            // The two access-link calls use the newRequests set, while the country list and
            // contact sharing use rawRequests.
            endUserClient().newRequests.getTgAppAccessLink().toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }

    suspend fun getTgAppAccessLinkByFacility(facilityId: String): ApiResult<TgAppAccessLink> {
        return try {
            endUserClient().newRequests.getTgAppAccessLinkByFacility(facilityId).toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }
}
