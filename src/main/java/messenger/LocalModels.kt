package messenger

import com.solnotor.mywellness.v2.data.messenger.local.model.Message
import entities.Coach
import java.util.Date

/**
 * A conversation as the messenger keeps it (mapped by toLocalConversation): its participants, the
 * last message, how many messages the user hasn't read, and when it was fetched.
 */
class Conversation2 {
    var id: String = ""
    var title: String = ""
    var description: String = ""
    var subtitle: String = ""
    var owner: LocalUser? = null
    val participants: MutableList<LocalUser> = mutableListOf()
    var lastMessage: Message? = null
    var type: String = ""
    val metadata: MutableList<LocalMetadataEntry> = mutableListOf()
    var state: String? = null
    var unreadCount: Int = 0
    var channel: String = ""
    var updatedOn: Date? = null

    /** The facility the conversation was opened at (its metadata entry facilityId). */
    val facilityId: String?
        get() = metadata.firstOrNull { it.key.equals("facilityId", true) }?.value

    /** A conversation nobody closed. */
    val isActive: Boolean
        get() = state == null || state.equals("Active", true)

    /** Fetched more than a minute ago, or never. */
    fun isStale(): Boolean = updatedOn?.let { System.currentTimeMillis() - it.time > STALE_AFTER_MS } ?: true

    /** The user's conversation with [coach]: both take part in it. */
    fun matches(coach: Coach, userId: String): Boolean =
        participants.any { it.id == coach.userId } && (userId.isEmpty() || participants.any { it.id == userId })

    private companion object {
        const val STALE_AFTER_MS = 60_000L
    }
}

/** A participant or author of a conversation. */
data class LocalUser(
    var id: String = "",
    var name: String = "",
    var email: String? = null,
    var avatar: String? = null,
    var phone: String? = null,
    var role: String = ""
)

/** A file sent with a message: an image has its address and, while uploading, the local one. */
data class LocalAttachment(
    var id: String = "",
    var name: String = "",
    var mimeType: String = "",
    var url: String = "",
    var size: Long = 0,
    var thumbnail: String? = null,
    var extension: String = ""
)

/** One entry of a message's or conversation's extra data. */
data class LocalMetadataEntry(val key: String, val value: String)

/** One page of a conversation's messages, newest first, with the pages around it. */
class LocalMessagePage {
    var total: Int = 0
    var nextPage: String? = null
    var previousPage: String? = null
    var messages: List<Message> = emptyList()
}
