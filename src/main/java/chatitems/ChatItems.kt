package chatitems

import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.messenger.local.model.Message
import ui.extensions2.ImageLoader

/**
 * One row of the chat: a message bubble, the line under a group of messages (its time), the
 * unread divider, or a join/leave notice. Rows of the same kind and message are the same row.
 */
abstract class ChatItem(var message: Message, private val kind: Int) : AbstractItem<ChatItem, ChatItem.ViewHolder>() {

    /** Set on the first message of a group of one author's messages. */
    var isPreviousInGroup: Boolean = false

    init {
        withIdentifier(message.localId.ifBlank { message.id }.hashCode().toLong() * 8 + kind)
    }

    /** Message rows and notice rows each have their own layout, which is also their type. */
    override fun getType(): Int = layoutRes

    override fun getLayoutRes(): Int = if (kind <= RIGHT) R.layout.item_chat_message else R.layout.item_chat_info

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    /** The text of a notice row (footer, divider, join/leave). */
    open fun infoText(view: View): String = ""

    class ViewHolder(view: View) : FastAdapter.ViewHolder<ChatItem>(view) {
        override fun bindView(item: ChatItem, payloads: List<Any>) {
            val text = itemView.findViewById<TextView>(R.id.chat_text)
            if (item.kind > RIGHT) {
                text.text = item.infoText(itemView)
                return
            }
            val own = item.kind == RIGHT
            (itemView as LinearLayout).gravity = if (own) Gravity.END else Gravity.START
            itemView.findViewById<View>(R.id.chat_bubble).setBackgroundResource(if (own) R.drawable.bg_chat_bubble_own else R.drawable.bg_chat_bubble_other)
            text.setTextColor(ContextCompat.getColor(itemView.context, if (own) R.color.white else R.color.black))
            text.text = item.message.text
            text.visibility = if (item.message.text.isBlank()) View.GONE else View.VISIBLE
            val image = itemView.findViewById<ImageView>(R.id.chat_image)
            val attachment = item.message.attachments.firstOrNull()
            image.visibility = if (attachment == null) View.GONE else View.VISIBLE
            attachment?.let { ImageLoader.load(image, it.url) }
        }

        override fun unbindView(item: ChatItem) {}
    }

    companion object {
        const val LEFT = 0
        const val RIGHT = 1

        fun time(view: View, message: Message): String = message.sentOn?.let { DateFormat.getTimeFormat(view.context).format(it) }.orEmpty()
    }
}

/** A message of the coach (or another member), on the left. */
class LeftMessageItem(message: Message) : ChatItem(message, LEFT)

/** A message of the user, on the right. */
class RightMessageItem(message: Message) : ChatItem(message, RIGHT)

/** Under a group of the coach's messages: the time of the last one. */
class LeftMessageFooterItem(message: Message) : ChatItem(message, 2) {
    override fun infoText(view: View) = time(view, message)
}

/** Under a group of the user's messages: the time of the last one. */
class RightMessageFooterItem(message: Message) : ChatItem(message, 3) {
    override fun infoText(view: View) = time(view, message)
}

/** Above the first unread message: how many are unread. */
class DividerItem(message: Message, private var unreadCount: Int) : ChatItem(message, 4) {
    fun updateUnreadCount(count: Int) {
        unreadCount = count
    }

    override fun infoText(view: View): String =
        view.resources.getQuantityString(R.plurals.chat_unread_messages, unreadCount, unreadCount)
}

/** Someone joined or left the conversation. */
class ChatGroupJoinLeaveMessageItem(message: Message, private val joined: Boolean) : ChatItem(message, 5) {
    override fun infoText(view: View): String =
        view.context.getString(if (joined) R.string.chat_joined else R.string.chat_left, message.author?.name.orEmpty())
}

/** Above the messages while older ones load. */
class ChatHeaderItem : NoticeItem(R.string.chat_loading_history, 6)

/** Above the first message of the conversation. */
class ChatStartItem : NoticeItem(R.string.chat_start, 7)

/** A notice row with a fixed text. */
abstract class NoticeItem(private val text: Int, private val kind: Int) : AbstractItem<NoticeItem, NoticeItem.ViewHolder>() {
    init {
        withIdentifier(-kind.toLong())
    }

    override fun getType(): Int = R.id.fastadapter_chatnoticeitem_id

    override fun getLayoutRes(): Int = R.layout.item_chat_info

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    class ViewHolder(view: View) : FastAdapter.ViewHolder<NoticeItem>(view) {
        override fun bindView(item: NoticeItem, payloads: List<Any>) {
            itemView.findViewById<TextView>(R.id.chat_text).setText(item.text)
        }

        override fun unbindView(item: NoticeItem) {}
    }
}
