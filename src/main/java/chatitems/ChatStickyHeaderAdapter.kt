package chatitems

import android.content.Context
import android.text.format.DateFormat
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem

/** Gives the chat's rows their header: the day of the row's message. */
class ChatStickyHeaderAdapter<Item : IItem<*, *>> {

    private var adapter: FastAdapter<Item>? = null

    /** Takes [adapter] as the list's adapter, and hands it back. */
    fun wrap(adapter: FastAdapter<Item>): FastAdapter<Item> {
        this.adapter = adapter
        return adapter
    }

    /** The day of the message at [position], null for a row without a message. */
    fun headerText(context: Context, position: Int): String? {
        val item = adapter?.takeIf { position >= 0 }?.getItem(position) as? ChatItem ?: return null
        return item.message.sentOn?.let { DateFormat.getMediumDateFormat(context).format(it) }
    }
}
