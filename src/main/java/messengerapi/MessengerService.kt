package messengerapi

import android.content.Context
import android.util.Log
import app.network.api.BaseApiClient
import app.network.api.addScheme
import auth.AccountUtils
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.model.messenger.Conversation
import com.solnotor.mywellness.sdk.android.apis.model.messenger.GetMessages
import com.solnotor.mywellness.sdk.android.apis.model.messenger.NewConversation
import com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage
import messenger.api.ConversationApi
import messenger.api.MessageApi
import okhttp3.RequestBody
import resource.ApiError
import resource.ApiResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The messenger service (conversations, messages, attachment uploads) for the signed-in account, on
 * the social service address. Each call blocks its thread; a thrown request error comes back as a
 * failed result.
 */
class MessengerService(context: Context, config: BaseApiClient.ClientConfig) : BaseApiClient(context, config) {

    /** The Retrofit client of the messenger service; one per process. */
    class Requests private constructor(url: String) : app.network.ApiClient(url) {
        internal val conversations: ConversationApi = retrofit.create(ConversationApi::class.java)
        internal val messages: MessageApi = retrofit.create(MessageApi::class.java)

        companion object {
            @Volatile
            private var instance: Requests? = null

            fun getOrCreate(url: String): Requests = instance ?: synchronized(this) {
                instance ?: Requests(url).also { instance = it }
            }
        }
    }

    private val requests = Requests.getOrCreate(context.getString(R.string.social_service_address).addScheme())
        .also { configureClient(it) }

    /** The signed-in user's id, null when nobody is signed in. */
    fun currentUserId(): String? = accountId

    /** The token the real-time hub takes: the session token, else the account name. */
    fun getAccessToken(): String = AccountUtils.getToken(context, account) ?: accountName.orEmpty()

    fun fetchConversations(channel: String, facilityId: String?, chainId: String?): ApiResult<List<Conversation>> =
        send(requests, requests.conversations) { it.getConversationsByUserId(channel, currentUserId().orEmpty(), facilityId, chainId.orEmpty()) }

    fun createConversation(channel: String, facilityId: String, name: String, surname: String, receiverId: List<String>): ApiResult<List<Conversation>> =
        send(requests, requests.conversations) { it.createGroupConversation(NewConversation(channel, facilityId, name, surname, receiverId)) }

    fun getConversation(conversationId: String): ApiResult<Conversation> =
        send(requests, requests.conversations) { it.getConversationById(conversationId) }

    /** Messages [from] to [to] (1-based, newest first). */
    fun getMessage(conversationId: String, from: Int, to: Int): ApiResult<GetMessages> =
        send(requests, requests.messages) { it.getMessagesByRange(conversationId, from, to) }

    /** The same, of the messages sent after [start] and before [end] (either may be left open). */
    fun getMessagesByDate(conversationId: String, start: Date?, end: Date?, from: Int, to: Int): ApiResult<GetMessages> =
        send(requests, requests.messages) { it.getMessagesByDate(conversationId, format(start), format(end), from, to) }

    fun getUnreadMessages(channel: String, facilityId: String?): ApiResult<List<UnreadMessage>> =
        send(requests, requests.messages) { it.getUnreadMessageCount(channel, facilityId) }

    /** Addresses to upload the file [fileName] of a message of the conversation to. */
    fun getUploadUrl(conversationId: String, fileName: String): ApiResult<List<String>> =
        send(requests, requests.messages) { it.getUploadResourcesUrl(conversationId, fileName) }

    /** Puts [body] at [url]; the reply has no body. */
    fun uploadImage(url: String, body: RequestBody): ApiResult<Unit> = try {
        val response = requests.messages.uploadToUrl(url, body).execute()
        if (response.isSuccessful) ApiResult.success(Unit) else ApiError("Upload refused (${response.code()})")
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResult.error(e)
    }

    private fun format(date: Date?): String = date?.let {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it)
    }.orEmpty()
}
