package messenger

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.data.base.BaseRepository
import app.messenger.toLocalConversation
import app.messenger.toLocalMessagePage
import com.solnotor.mywellness.sdk.android.apis.model.messenger.Conversation
import com.solnotor.mywellness.v2.data.messenger.local.MessengerStorage
import com.solnotor.mywellness.v2.data.messenger.local.model.Message
import messengerapi.MessengerService
import kotlinx.coroutines.Dispatchers
import resource.ApiResult
import resource.ApiSuccess
import resource.NetworkBoundResource
import resource.Resource
import java.util.Date

/**
 * Network-only reads emit loading, then exactly one success or error. NetworkBoundResource reads
 * keep storage in step with the API.
 */
class MessengerRepository(storage: MessengerStorage, service: MessengerService) :
    BaseRepository<MessengerStorage, MessengerService>(storage, service) {

    /**
     * Get messages from the given conversation_id and paging information (page and page_size)
     */
    fun getMessage(conversationId: String, page: Int, pageSize: Int) =
        liveData(Dispatchers.IO) {
            // Loading is emitted before the request. Any result that is not ApiSuccess becomes an
            // error with no data.
            emit(Resource.loading())
            when (val result = service.getMessage(conversationId, page, pageSize)) {
                is ApiSuccess -> emit(Resource.success(result.data.toLocalMessagePage(conversationId)))
                else -> emit(Resource.error("Unable to get message", null))
            }
        }

    /**
     * Get messages from the given conversation_id that sent between two given date
     */
    fun getMessage(
        conversationId: String,
        start: Date?,
        end: Date?,
        page: Int,
        pageSize: Int,
    ) = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        when (val result =
            service.getMessagesByDate(conversationId, start, end, page, pageSize)) {
            is ApiSuccess -> emit(Resource.success(result.data.toLocalMessagePage(conversationId)))
            else -> emit(Resource.error("Unable to get message", null))
        }
    }

    /**
     * Get the unread messages for the given channel.
     *
     * @param channel the channel
     * @param facilityId the facility id
     */
    fun getUnreadMessage(channel: String, facilityId: String?) = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // facilityId may be null and is passed to the service as it is.
        when (val result = service.getUnreadMessages(channel, facilityId)) {
            is ApiSuccess -> emit(Resource.success(result.data))
            else -> emit(Resource.error("Unable to get the unread message", null))
        }
    }

    /**
     * Creates a conversation with the given receivers and stores the returned conversations for the
     * channel, returns [LiveData] wrapping the list of [Conversation2].
     *
     * @param channel The channel.
     * @param receiverId The receiver ids.
     */
    fun fetchConversations(channel: String, facilityId: String,
                           name: String,
                           surname: String,
                           receiverId: List<String>) =
        object : NetworkBoundResource<List<Conversation2>, List<Conversation>>(true) {
            // Every returned conversation is stored under the given channel, whatever channel it
            // came back with.
            override suspend fun saveCallResult(item: List<Conversation>) =
                storage.addOrUpdateConversations(item.map {
                    it.toLocalConversation(
                        channel
                    )
                })

            // Always true, so createConversation is called whether or not conversations are
            // already stored.
            override suspend fun shouldFetch(data: List<Conversation2>?): Boolean = true

            override suspend fun loadFromDb(): List<Conversation2>? =
                storage.getConversations(channel)

            override suspend fun fetchFromNetwork(): ApiResult<List<Conversation>> {
                return service.createConversation(channel, facilityId, name, surname, receiverId = receiverId)
            }
        }.asLiveData()


    /**
     * Loads conversation by its id from the API and stores it in the local storage; the result is
     * its participant [id] (a message's author)
     *
     * @param id the participant's id
     * @param conversationId the id of the conversation
     * @param channel the channel to associate with the conversation
     */
    fun loadConversation(
        id: String,
        conversationId: String,
        channel: String
    ) = object : NetworkBoundResource<LocalUser, Conversation>(false) {
        override suspend fun saveCallResult(item: Conversation) {
            storage.addOrUpdateConversations(listOf(item.toLocalConversation(channel)))
        }

        override suspend fun shouldFetch(data: LocalUser?): Boolean = data == null

        override suspend fun loadFromDb(): LocalUser? {
            return storage.getConversation(conversationId)?.participants?.firstOrNull { it.id == id }
        }

        override suspend fun fetchFromNetwork(): ApiResult<Conversation> {
            return service.getConversation(conversationId)
        }
    }.asLiveData()

    /**
     * Adds a [Message] to the local storage and returns the [Resource] with the stored message.
     *
     * @param message The [Message] to add to the local storage.
     */
    fun addMessage(message: Message) = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        storage.addOrUpdateMessage(message)
        // A non-blank localId is looked up first, so a message not yet given a server id can still
        // be found. Otherwise the server id is used.
        val updatedMessage = if (!message.localId.isBlank()) {
            storage.getMessageByLocalId(message.localId)
        } else {
            storage.getMessage(message.id)
        }
        // On a failed lookup the error still carries the message that was passed in, so the caller
        // keeps its data.
        updatedMessage?.let {
            emit(Resource.success(it))
        } ?: emit(Resource.error("Unable to load the stored message", message))
    }

    /**
     * Loads the active conversations for a given channel and facility, returns [LiveData] wrapping
     * the list of [Conversation2].
     *
     * @param channel The channel.
     * @param forceFetch Whether to fetch from the network regardless of the local data.
     */
    fun loadConversations(channel: String, facilityId: String?, chainId: String?, forceFetch: Boolean) =
        object : NetworkBoundResource<List<Conversation2>, List<Conversation>>(forceFetch) {
            override suspend fun saveCallResult(item: List<Conversation>) {
                // Wipes every stored conversation, not only this channel's or facility's, so the
                // cache ends up holding just this response.
                storage.deleteAllConversations()
                storage.addOrUpdateConversations(item.map { it.toLocalConversation(channel) })
            }

            // Only the first conversation's staleness is checked, so the list is treated as one
            // unit. An empty list always fetches.
            override suspend fun shouldFetch(data: List<Conversation2>?): Boolean =
                data == null || data.isEmpty() || data[0].isStale()

            override suspend fun loadFromDb(): List<Conversation2>? {
                // Inactive conversations are dropped here, so a channel whose stored conversations
                // are all inactive reads as empty and fetches again.
                return storage.getConversations(channel, facilityId).filter { it.isActive }
            }

            override suspend fun fetchFromNetwork(): ApiResult<List<Conversation>> =
                service.fetchConversations(channel, facilityId, chainId)
        }.asLiveData()

    /**
     * Loads the conversation with the given id from the local storage, fetching it from the API
     * when it is missing or stale.
     *
     * @param conversationId The conversation id.
     * @param channel The channel to associate with the conversation.
     */
    fun getConversation(conversationId: String, channel: String, forceFetch: Boolean) =
        object : NetworkBoundResource<Conversation2, Conversation>(forceFetch) {
            override suspend fun saveCallResult(item: Conversation) {
                storage.addOrUpdateConversations(listOf(item.toLocalConversation(channel)))
            }

            // A conversation missing from storage or stale is fetched, and the fresh copy replaces
            // the stored one.
            override suspend fun shouldFetch(data: Conversation2?): Boolean =
                data == null || data.isStale()

            override suspend fun loadFromDb(): Conversation2? {
                return storage.getConversation(conversationId)
            }

            override suspend fun fetchFromNetwork(): ApiResult<Conversation> =
                service.getConversation(conversationId)
        }.asLiveData()
}
