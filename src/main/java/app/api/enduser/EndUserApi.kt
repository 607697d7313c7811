/*
 * Declares the Retrofit suspend endpoints of the end-user service, each returning a Retrofit
 * Response so callers check status codes themselves. Paths that start with a slash resolve from
 * the host root and drop any path in the base URL. Paths without a slash are appended to the base
 * URL's path.
 */
package app.api.enduser

import com.solnotor.mywellness.sdk.android.apis.client.core.model.ApplicationLog
import com.solnotor.mywellness.sdk.android.apis.client.core.model.AuthSsoResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeBody
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SendHRDataBody
import com.solnotor.mywellness.sdk.android.apis.client.core.model.ShareContactsInfo
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit implements this interface at runtime, and EndUserRequest wraps it through delegation.
 */
interface EndUserApi {

    /**
     * Returns the raw body so that EndUserRequest.getFacilityUserDetail can decide how to parse it
     * based on the status code.
     */
    @GET("v2/enduser/facilityuser/Detail")
    suspend fun getFacilityUser(
        @Query("facilityId") facilityId: String,
    ): Response<ResponseBody>


    /**
     * The Unit result means only the status matters; no response body is parsed.
     */
    @POST("/v2/enduser/Application/Log")
    suspend fun postApplicationLog(
        @Body log: ApplicationLog,
    ): Response<Unit>

    /**
     * link
     * {baseUrl}/v2/enduser/ShareContactsInfo/Save
     */
    @POST("/v2/enduser/ShareContactsInfo/Save")
    suspend fun saveShareContacts(
        @Body shareContactsInfo: ShareContactsInfo,
    ): Response<Unit>


    /**
     * link
     * {baseUrl}/v2/enduser/Application/GetCountries
     */
    @GET("v2/enduser/Application/GetCountries")
    suspend fun getCountries(): Response<ResponseBody>


    /**
     * send hr data
     * link
     * {baseUrl}/v2/enduser/traininguser/HeartRateData
     */
    @POST("/v2/enduser/traininguser/HeartRateData")
    suspend fun postHeartRateData(
        @Body sendHRDataBody: SendHRDataBody,
    ): Response<ResponseBody>

    /**
     * link
     * {baseUrl}/v2/enduser/facility/MyFacilities
     */
    @GET("/v2/enduser/facility/MyFacilities")
    suspend fun getMyFacilities(
        @Query("chainId") chainId: String,
        @Query("facilityType") facilityType: String
    ): Response<List<Facility>>

    /**
     * token
     * {baseUrl}/v2/enduser/account/GetSsoAuthToken
     */
    @GET("v2/enduser/account/GetSsoAuthToken")
    suspend fun getSsoAuthToken(): Response<AuthSsoResponse>

    /**
     * Both parameters are sent as query string values, and the flag is serialized as true or
     * false.
     */
    @GET("/v2/enduser/barcode/GetBarcode")
    suspend fun getBarcode(
        @Query("facilityId") facilityId: String,
        @Query("createInCaseOfMissingBarcode") createInCaseOfMissingBarcode: Boolean
    ): Response<BarcodeResponse>

    /**
     * Sends the barcode as the JSON body; as with the other Unit endpoints, success is judged from
     * the status code alone.
     */
    @POST("/v2/enduser/barcode/SaveBarcode")
    suspend fun saveBarcode(
        @Body barcode: BarcodeBody,
    ): Response<Unit>

}
