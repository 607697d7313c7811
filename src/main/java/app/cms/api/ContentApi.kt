/*
 * Declares Retrofit suspend calls for content data: a signed cookie, content boxes by tag,
 * categories, trainers, a facility's channel and an aggregated content list. Every call except
 * getChannel sends the channel id in the x-mwapps-channelid header, while getChannel needs only
 * the facility id in its path. Each call returns a Retrofit Response around a BaseResponse, so
 * callers check the HTTP status before reading the wrapped data.
 */
package app.cms.api

import com.solnotor.mywellness.sdk.android.apis.client.cms.model.AggregatorContentsUriBody
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.CategoryModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ChannelData
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ContentAggregatorModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ContentBoxModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.SignedCookie
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.SignedCookieRequest
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.TrainerModel
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.PUT
import retrofit2.http.Query

interface ContentApi {

    /**
     * Uses PUT with a SignedCookieRequest body, and the wrapped result is a single SignedCookie.
     */
    @PUT("api/staticResourceUrl/signedcookie")
    suspend fun getSignedCookie(
        @Header("x-mwapps-channelid") channelId: String,
        @Body signedCookieRequest: SignedCookieRequest
    ): Response<BaseResponse<SignedCookie>>

    @GET("api/ContentBox/tags/{tag}")
    suspend fun getContentBoxByTag(
        @Header("x-mwapps-channelid") channelId: String,
        @Path("tag") tag: String
    ): Response<BaseResponse<List<ContentBoxModel>>>

    @GET("api/Category")
    suspend fun getCategories(
        @Header("x-mwapps-channelid") channelId: String
    ): Response<BaseResponse<List<CategoryModel>>>

    /**
     * paginFrom and paginTo are sent as the from and to query parameters to select a page of
     * trainers.
     */
    @GET("api/Trainer")
    suspend fun getTrainers(
        @Header("x-mwapps-channelid") channelId: String,
        @Query("from") paginFrom: Int,
        @Query("to") paginTo: Int
    ): Response<BaseResponse<List<TrainerModel>>>

    @GET("api/Channel/facility/{facilityId}")
    suspend fun getChannel(
        @Path("facilityId") facilityId: String
    ): Response<BaseResponse<ChannelData>>

    /**
     * Despite its name this is a POST, so the AggregatorContentsUriBody travels in the request
     * body and the aggregation id goes in the path.
     */
    @POST("api/contentaggregation/{id}/list")
    suspend fun getContentAggregatorList(
        @Header("x-mwapps-channelid") channelId: String,
        @Path("id") id: String,
        @Body aggregatorContentsUriBody: AggregatorContentsUriBody
    ): Response<BaseResponse<ContentAggregatorModel>>
}
