/*
 * Declares the Retrofit endpoints that read and create messenger conversations. Each method
 * returns an unexecuted Call, which the caller must execute or enqueue. Retrofit leaves a null
 * FacilityId out of the query string.
 */
package messenger.api

import com.solnotor.mywellness.sdk.android.apis.model.messenger.Conversation
import com.solnotor.mywellness.sdk.android.apis.model.messenger.NewConversation
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface ConversationApi {

    @GET("/v2/conversations/GetByUserId")
    fun getConversationsByUserId(@Query("Channel") channel: String, @Query("userId") userId: String, @Query("FacilityId") facilityId: String?, @Query("chainId") chainId: String): Call<List<Conversation>>

    /**
     * Creating a group conversation answers with a list of conversations, not a single one.
     */
    @POST("/v2/conversations/CreateGroupConversation")
    fun createGroupConversation(@Body conversation: NewConversation): Call<List<Conversation>>

    @GET("/v2/conversations/GetById")
    fun getConversationById(@Query("id") id: String): Call<Conversation>

}
