/*
 * Declares Retrofit suspend calls for video on demand: filters, search, bookmarked and completed
 * lists, single videos, stream URLs, and adding or removing bookmarks. Each call sends the channel
 * id in the x-mwapps-channelid header and returns a Response around a BaseResponse.
 */
package app.cms.api

import com.solnotor.mywellness.sdk.android.apis.client.cms.model.Filters
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VideoStreamUrl
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodBookmarkRemovedModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodBookmarkedModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodCompletedModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodsRequest
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.PUT
import retrofit2.http.Query

interface VodApi {
    /**
     * The context argument is sent as the query parameter named Context.
     */
    @GET("api/vod/Filters")
    suspend fun getVodFilters(
        @Header("x-mwapps-channelid") channelId: String,
        @Query("Context") context: String
    ): Response<BaseResponse<Filters>>

    /**
     * Search criteria travel in the VodsRequest body of a POST, and the reply is a list of
     * VodModel.
     */
    @POST("api/vod/search")
    suspend fun searchVods(
        @Header("x-mwapps-channelid") channelId: String,
        @Body body: VodsRequest
    ): Response<BaseResponse<List<VodModel>>>

    /**
     * The bookmarked and completed lists take no argument besides the channel header.
     */
    @GET("api/vod/Bookmarked")
    suspend fun getBookmarkedVods(
        @Header("x-mwapps-channelid") channelId: String
    ): Response<BaseResponse<List<VodBookmarkedModel>>>

    @GET("api/vod/Completed")
    suspend fun getCompletedVods(
        @Header("x-mwapps-channelid") channelId: String
    ): Response<BaseResponse<List<VodCompletedModel>>>

    @GET("api/vod/{id}")
    suspend fun getVod(
        @Header("x-mwapps-channelid") channelId: String,
        @Path("id") vodId: String
    ): Response<BaseResponse<VodModel>>

    /**
     * The stream URL comes from its own endpoint, separate from getVod, and is keyed by the same
     * vodId.
     */
    @GET("api/vod/{id}/VideoStreamUrl")
    suspend fun getVideoStreamUrl(
        @Header("x-mwapps-channelid") channelId: String,
        @Path("id") vodId: String
    ): Response<BaseResponse<VideoStreamUrl>>

    /**
     * Bookmarking and removing share the api/vod/{id}/Bookmark path. PUT adds a bookmark and
     * returns VodBookmarkedModel, while DELETE removes it and returns VodBookmarkRemovedModel.
     */
    @PUT("api/vod/{id}/Bookmark")
    suspend fun bookmarkVod(
        @Header("x-mwapps-channelid") channelId: String,
        @Path("id") vodId: String
    ): Response<BaseResponse<VodBookmarkedModel>>

    @DELETE("api/vod/{id}/Bookmark")
    suspend fun removeVodBookmark(
        @Header("x-mwapps-channelid") channelId: String,
        @Path("id") vodId: String
    ): Response<BaseResponse<VodBookmarkRemovedModel>>
}
