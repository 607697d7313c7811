/*
 * Declares the Retrofit endpoints for messenger messages: unread counts, paged message reads and a
 * two-step upload. The upload first requests upload URLs for a conversation, then PUTs each file
 * body to one of the returned absolute URLs through uploadToUrl.
 */
package messenger.api

import com.solnotor.mywellness.sdk.android.apis.model.messenger.GetMessages
import com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

internal interface MessageApi {

    @GET("/v2/messages/GetUnreadMessageCount")
    fun getUnreadMessageCount(@Query("channel") channel: String, @Query("facilityId") facilityId: String?): Call<List<UnreadMessage>>

    /**
     * Each vararg entry is sent as a repeated resources query parameter. The returned strings are
     * the URLs meant for uploadToUrl.
     */
    @GET("/v2/messages/GetUploadResourcesUrl")
    fun getUploadResourcesUrl(@Query("conversationId") conversationId: String, @Query("resources") vararg resources: String): Call<List<String>>

    @Headers("x-amz-server-side-encryption: AES256")
    @PUT
    fun uploadToUrl(@Url url: String, @Body body: RequestBody): Call<Void>

    /**
     * Same endpoint as getMessagesByRange, with afterOn and beforeOn bounds added to the from/to
     * window.
     */
    @GET("/v2/messages/GetMessages")
    fun getMessagesByDate(@Query("conversationId") conversationId: String, @Query("afterOn") afterOn: String, @Query("beforeOn") beforeOn: String, @Query("from") from: Int, @Query("to") to: Int): Call<GetMessages>

    @GET("/v2/messages/GetMessages")
    fun getMessagesByRange(@Query("conversationId") conversationId: String, @Query("from") from: Int, @Query("to") to: Int): Call<GetMessages>
}
