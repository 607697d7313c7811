package grouping

import chatitems.ChatGroupJoinLeaveMessageItem
import chatitems.ChatItem
import chatitems.LeftMessageFooterItem
import chatitems.LeftMessageItem
import chatitems.RightMessageFooterItem
import chatitems.RightMessageItem
import com.solnotor.mywellness.v2.data.messenger.local.model.Message
import kotlin.math.abs

/**
 * Groups a conversation's messages as the chat shows them: the messages one author sends within
 * [groupMinutes] of each other share one footer (the time of the last). The user [currentUserId]'s
 * messages stand on the right, the others' on the left.
 */
class MessageGrouper(private val currentUserId: String, private val groupMinutes: Int) {

    /** Whether [message] joins the group that ends the list (which ends with that group's footer). */
    fun isSameGroup(items: List<ChatItem>, message: Message): Boolean {
        val footer = items.lastOrNull()?.takeIf { it is LeftMessageFooterItem || it is RightMessageFooterItem } ?: return false
        val last = footer.message
        if (last.author?.id != message.author?.id) return false
        val lastTime = last.sentOn?.time ?: return false
        val time = message.sentOn?.time ?: return false
        return abs(time - lastTime) <= groupMinutes * 60_000L
    }

    /** The rows of [messages], oldest first: each group's messages followed by its footer. */
    fun buildItems(messages: List<Message>): List<ChatItem> {
        val items = mutableListOf<ChatItem>()
        messages.forEach { message ->
            when (message.type) {
                "LeftConversation", "JoinConversation" -> items.add(ChatGroupJoinLeaveMessageItem(message, message.type == "JoinConversation"))
                else -> {
                    val own = message.author?.id == currentUserId
                    val item = if (own) RightMessageItem(message) else LeftMessageItem(message)
                    if (isSameGroup(items, message)) {
                        items.last().message = message
                        items.add(items.size - 1, item)
                    } else {
                        item.isPreviousInGroup = true
                        items.add(item)
                        items.add(if (own) RightMessageFooterItem(message) else LeftMessageFooterItem(message))
                    }
                }
            }
        }
        return items
    }

    /** The first of the last [unreadCount] messages of others (oldest first), null when none is unread. */
    fun findFirstUnread(messages: List<Message>, unreadCount: Int): Message? {
        if (unreadCount <= 0) return null
        return messages.filter { it.author?.id != currentUserId }.takeLast(unreadCount).firstOrNull()
    }
}
