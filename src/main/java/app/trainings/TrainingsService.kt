/*
 * Wraps the training service API: the constructor points a shared request client at the service
 * host, and the QR-code join call reports every failure as an ApiResult instead of throwing.
 */
package app.trainings

import android.content.Context
import android.util.Log
import app.network.api.BaseApiClient
import app.network.api.addScheme
import app.network.api.toApiResponseFromRetrofit
import app.client.RequestClient
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.training.model.QrCodeResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import resource.ApiResult

open class TrainingsService(
        context: Context,
        config: BaseApiClient.ClientConfig
) : BaseApiClient(context, config) {
    init {
        configureClient(RequestClient.getOrCreate(context.getString(R.string.training_service_address).addScheme()))
    }

    /**
     * Sets the account name, or an empty string when there is none, as authorization on the shared
     * client before each use.
     */
    private fun u(): RequestClient = RequestClient.instance!!.apply {
        setAuthorization(this@TrainingsService.accountName ?: "")
    }

    suspend fun joinFacilityByEquipmentQrCode(qrCodeValue: String): ApiResult<BaseResponse<QrCodeResponse>> {
        val response = try {
            u().qrCodeRequestClient.joinByQrCode(qrCodeValue)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.failure(e)
        }

        // Converting the response has its own catch, so a bad body is logged and returned as a
        // failure just like a failed request.
        return try {
            response.toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.failure(e)
        }
    }
}
