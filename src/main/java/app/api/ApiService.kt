/*
 * Wraps a shared ServiceClient to check QR codes for facility access and to fetch a facility's
 * access code, returning every outcome as an ApiResult. The init block builds the client from a
 * string-resource address with a scheme added and hands it to the base class. Before each request
 * the shared instance gets the current account name. Each call runs in two guarded phases, first
 * the request and then reading the response, so an exception in either phase becomes a failed
 * ApiResult instead of escaping.
 */
package app.api

import android.content.Context
import android.util.Log
import app.R
import client.ServiceClient
import com.solnotor.mywellness.sdk.android.apis.client.api.model.AccessCodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeBody
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResultType
import app.network.api.BaseApiClient
import app.network.api.BaseApiClient.ClientConfig
import app.network.api.addScheme
import app.network.api.toApiResponse
import org.json.JSONObject
import resource.ApiResult
import resource.ApiSuccess

class ApiService(
    context: Context,
    config: ClientConfig
) : BaseApiClient(
    context,
    config
) {
    init {
        configureClient(
            ServiceClient.create(
                address = context.getString(R.string.mywellness_api_address)
                .addScheme()
            )
        )
    }

    /**
     * Both callers invoke this inside their try, so a null instance hitting the !! becomes a
     * failed result rather than a crash.
     */
    private fun createApiClient(): ServiceClient {
        return ServiceClient
            .getInstance()!!
            .also {
                // This is set on every call, not once, so the shared client carries whatever
                // accountName holds at request time; a null name is passed as an empty string.
                it.setAccountName(
                    accountName = accountName ?: ""
                )
            }
    }

    /**
     * Facility ids are sent as one comma-joined string, for example ["12","34"] becomes "12,34".
     */
    suspend fun checkQrCodeFacilityAccess(
        qrCode: String,
        deviceId: String,
        userFacilityIdList: List<String>
    ): ApiResult<Pair<QrCodeAccessCodeResultType, QrCodeAccessCodeResponse?>> {
        val response = try {
            createApiClient()
                .facilityAccessApi
                .checkAccess(
                    userFacilityIdList.joinToString(","),
                    QrCodeAccessCodeBody(
                        qrCode,
                        deviceId
                    )
                )
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            return ApiResult.fromException(ex)
        }

        return try {
            // Statuses other than 200 and 403 are not failures: they come back as a successful
            // result of type unknown with a null body. A 200 with a null body throws at the !! and
            // becomes a failure.
            if (response.code() == 200) {
                ApiSuccess(
                    Pair(
                        QrCodeAccessCodeResultType.accessAllowed,
                        response.body()!!
                    )
                )
            } else if (response.code() == 403) {
                // A denied access carries its message and picture in the error body
                val errorBody = response.errorBody()?.string()

                if (errorBody != null) {
                    // JSONObject.get throws when a key is missing, so a 403 body without message
                    // or pictureUrl becomes a failure rather than a denial; a non-string value
                    // becomes null.
                    val message = JSONObject(errorBody).get("message") as? String
                    val imageUrl = JSONObject(errorBody).get("pictureUrl") as? String

                    val body = QrCodeAccessCodeResponse(
                        null,
                        message,
                        imageUrl
                    )

                    ApiSuccess(
                        Pair(
                            QrCodeAccessCodeResultType.accessDenied,
                            body
                        )
                    )
                } else {
                    // A 403 with no error body cannot be shown as a denial, so it is reported as
                    // unknown.
                    ApiSuccess(
                        Pair(
                            QrCodeAccessCodeResultType.unknown,
                            null
                        )
                    )
                }
            } else {
                ApiSuccess(
                    Pair(
                        QrCodeAccessCodeResultType.unknown,
                        null
                    )
                )
            }
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.fromException(ex)
        }
    }

    suspend fun getFacilityAccessCode(
        facilityId: String
    ): ApiResult<AccessCodeResponse> {
        val response = try {
            createApiClient()
                .accessCodeApi
                .getAccessCode(
                    facilityId
                )
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            return ApiResult.fromException(ex)
        }

        return try {
            // Mapping the response into success or error is left to toApiResponse; anything it
            // throws is logged and returned as a failure.
            response.toApiResponse()
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.fromException(ex)
        }
    }
}
