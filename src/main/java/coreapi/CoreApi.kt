package coreapi

import android.content.Context
import android.util.Log
import app.enduser.EndUserRequestClient
import app.network.api.BaseApiClient
import app.network.api.addScheme
import app.network.api.toApiResponseFromRetrofit
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.TgAppAccessLink
import resource.ApiResult

/**
 * The core service's end-user calls that the facility-code screens make. Like the other services,
 * each call catches any Exception and returns ApiResult.failure.
 */
open class CoreApi(context: Context, config: BaseApiClient.ClientConfig) : BaseApiClient(context, config) {

    init {
        registerClient(EndUserRequestClient.getOrCreate(context.getString(R.string.core_service_address).addScheme()))
    }

    private fun endUserClient(): EndUserRequestClient = EndUserRequestClient.getInstance()!!.apply {
        setAccountName(this@CoreApi.accountName.orEmpty())
    }

    suspend fun getTgAppAccessLink(): ApiResult<TgAppAccessLink> {
        return try {
            endUserClient().newRequests.getTgAppAccessLink().toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }
}
