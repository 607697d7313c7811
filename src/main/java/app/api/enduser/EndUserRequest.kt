/*
 * Adds parsed variants on top of an EndUserApi, and Kotlin delegation keeps every seed endpoint
 * callable. Each added method calls one raw endpoint and then sorts the outcome by status. A 2xx
 * body is decoded with a Moshi adapter built on each call, and a 400 becomes a successful Response
 * whose BaseResponse holds the errors read from the error body. Any other code is returned as
 * Response.error carrying the original error body. The seed is the only state and is never
 * changed.
 */
package app.api.enduser

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.core.model.CountryInfo
import com.solnotor.mywellness.sdk.android.apis.client.core.model.FacilityUserDetailResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SendHRDataBody
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.other.Error
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException
import java.net.HttpURLConnection

class EndUserRequest(
    private val seed: EndUserApi
): EndUserApi by seed {

    /**
     * Reads the error body as a JSON array of Error; reading consumes the OkHttp body, so it
     * cannot be read again afterwards.
     */
    private fun parseErrors(responseRaw: Response<ResponseBody>): List<Error>? {
        return try {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val type = Types.newParameterizedType(List::class.java, Error::class.java)
            val adapter = moshi.adapter<List<Error>>(type).nullSafe()
            adapter.fromJson(responseRaw.errorBody()?.string())
        } catch (e: Throwable) {
            // Any failure, including malformed JSON, yields an empty list instead of null, so
            // callers can tell a parse failure from a body that is literally JSON null.
            listOf()
        }
    }

    @Throws(IOException::class)
    suspend fun getCountryInfoList(): Response<BaseResponse<List<CountryInfo>>> {
        val responseRaw = getCountries()
        // A 400 is returned as a successful Response carrying the errors, so callers read them
        // from the body. Any other code outside 2xx becomes Response.error with the raw error
        // body.
        return when (responseRaw.code()) {
            in 200..299 -> {
                val moshi = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                val type = Types.newParameterizedType(List::class.java, CountryInfo::class.java)
                val adapter = moshi.adapter<List<CountryInfo>>(type).nullSafe()
                // A missing body gives null data inside a success Response, so a 2xx never carries
                // a null BaseResponse.
                val response = responseRaw.body()?.string()?.let { adapter.fromJson(it) }

                Response.success(BaseResponse(response, null, null))
            }
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                val errors = parseErrors(responseRaw)
                Response.success(BaseResponse(null, null, errors))
            }
            else -> Response.error(responseRaw.code(), responseRaw.errorBody())
        }
    }

    /**
     * Follows the same flow as getCountryInfoList, but the body is a single JSON object instead of
     * an array.
     */
    @Throws(IOException::class)
    suspend fun getFacilityUserDetail(facilityId: String): Response<BaseResponse<FacilityUserDetailResponse>> {
        val responseRaw = getFacilityUser(facilityId = facilityId)
        return when (responseRaw.code()) {
            in 200..299 -> {
                val moshi = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                val adapter = moshi.adapter(FacilityUserDetailResponse::class.java).nullSafe()
                val response = responseRaw.body()?.string()?.let { adapter.fromJson(it) }
                Response.success(BaseResponse(response, null, null))
            }
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                val errors = parseErrors(responseRaw)
                Response.success(BaseResponse(null, null, errors))
            }
            else -> Response.error(responseRaw.code(), responseRaw.errorBody())
        }
    }

    suspend fun sendHeartRateData(
        meetingId: String,
        type: String,
        hrValue: Int?
    ):Response<BaseResponse<Boolean>> {
        // The argument order follows the SendHRDataBody constructor: the value first, then the
        // meeting id and the type.
        val body = SendHRDataBody(hrValue, meetingId, type)
        val responseRaw = postHeartRateData(body)
        return when {
            responseRaw.isSuccessful -> {
                // Success reports true without reading the response body.
                Response.success(BaseResponse(true, null, null))
            }
            responseRaw.code() == HttpURLConnection.HTTP_BAD_REQUEST -> {
                val errors = parseErrors(responseRaw)
                Response.success(BaseResponse(null, null, errors))
            }
            else -> Response.error(responseRaw.code(), responseRaw.errorBody())
        }
    }
}
