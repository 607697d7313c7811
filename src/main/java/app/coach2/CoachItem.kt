/*
 * Builds list rows for coaches and pairs each coach with a matching chat conversation, so a row
 * can preview the last message, its time and the unread count. createList matches each coach
 * against the conversations. create gives each item an identifier derived from the coach's userId.
 * FastAdapter then calls getViewHolder and bindView to fill the row. The view holder looks up its
 * child views once, and on each bind it clears the message fields before filling them.
 */
package app.coach2

import android.text.format.DateFormat
import android.view.View
import android.widget.LinearLayout
import entities.Coach
import messenger.Conversation2
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.support.view.CircleImageView
import com.solnotor.mywellness.v2.features.shared.widget.CircleValueView
import ui.extensions2.ImageLoader
import utils.ViewUtils

class CoachItem(val userCoach: Coach, var conversation: Conversation2?, val userId: String) :
    AbstractItem<CoachItem, CoachItem.CoachViewHolder>() {

    companion object {

        fun create(data: Coach, conversation: Conversation2?, userId: String): CoachItem {
            // The identifier is the hash of the coach's userId, so the same coach rebuilt in a
            // later list gets the same identifier.
            return CoachItem(data, conversation, userId).withIdentifier(data.userId.hashCode().toLong())
        }

        // Pairs each coach with the first conversation that matches it, if any.
        fun createList(list: List<Coach>, conversations: List<Conversation2>, userId: String): List<CoachItem> {
            val coachItems = ArrayList<CoachItem>()
            for (coach in list) {
                var conversation: Conversation2? = null
                if (conversations.isNotEmpty()) {
                    for (facilityConversation in conversations) {
                        if (facilityConversation.matches(coach, userId)) {
                            conversation = facilityConversation
                            // The break keeps the first match in list order, and later
                            // conversations that also match this coach are ignored.
                            break
                        }
                    }
                }
                // Each coach yields one item, in input order, so the output is as long as the
                // list. A coach with no match, or an empty conversation list, still gets an item
                // whose conversation is null.
                coachItems.add(create(coach, conversation, userId))
            }
            return coachItems
        }

    }

    class CoachViewHolder(view: View) : FastAdapter.ViewHolder<CoachItem>(view) {
        private val avatar: CircleImageView = itemView.findViewById(R.id.coach_image)
        private val name: MyWellnessTextView = itemView.findViewById(R.id.coach_name)
        private val facility: MyWellnessTextView = itemView.findViewById(R.id.coach_facility)
        private val lastMessage: MyWellnessTextView = itemView.findViewById(R.id.coach_last_message)
        private val lastMessageHour: MyWellnessTextView = itemView.findViewById(R.id.coach_last_message_hour)
        private val rightInfo: LinearLayout = itemView.findViewById(R.id.coach_right_info)
        private val unreadCount: CircleValueView = itemView.findViewById(R.id.coach_unread_message_count)

        override fun bindView(item: CoachItem, payloads: List<Any>) {
            val coach = item.userCoach
            val conversation = item.conversation

            // The view holder is reused across rows. Without this reset, a coach with no
            // conversation or no last message would still show the previous row's text, time and
            // badge.
            lastMessage.text = ""
            lastMessageHour.text = ""
            ViewUtils.hide(unreadCount)
            ViewUtils.hide(rightInfo)

            if (conversation != null) {
                val lastMsg = conversation.lastMessage
                if (lastMsg != null) {
                    val author = lastMsg.author
                    lastMessage.text = if (author != null) {
                        // If the author's id equals userId, the prefix is the common_you string.
                        // Any other author gets their name as the prefix. A message with no author
                        // shows only its text.
                        if (author.id == item.userId) {
                            itemView.context.getString(R.string.common_you) + ": " + lastMsg.text
                        } else {
                            author.name + ": " + lastMsg.text
                        }
                    } else {
                        lastMsg.text
                    }

                    val sentOn = lastMsg.sentOn
                    if (sentOn != null) {
                        // getTimeFormat follows the device locale and its 12/24-hour setting, so
                        // only the time of day is shown, with no date.
                        val timeFormat = DateFormat.getTimeFormat(itemView.context)
                        lastMessageHour.text = timeFormat.format(sentOn)
                    }

                    // The badge shows only for a count above zero. rightInfo is shown whenever a
                    // last message exists, even with no time and no unread messages.
                    if (conversation.unreadCount > 0) {
                        unreadCount.setValue(conversation.unreadCount)
                        ViewUtils.show(unreadCount)
                    }

                    ViewUtils.show(rightInfo)
                }
            }

            name.text = "${coach.firstName} ${coach.lastName}"
            // A null facility leaves the facility line empty.
            facility.text = coach.facility?.name ?: ""

            // isBlank counts an empty or whitespace-only photoUrl as missing.
            if (coach.photoUrl.isBlank()) {
                ImageLoader.loadPlaceholder(avatar, 2131232078)
            } else {
                ImageLoader.load(avatar, coach.photoUrl)
            }
        }

        /**
         * Nothing is released on unbind, because bindView overwrites or resets every field it
         * uses.
         */
        override fun unbindView(item: CoachItem) {}
    }

    override fun getType(): Int {
        return R.id.fastadapter_coachitem_id
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_coach
    }

    override fun getViewHolder(view: View): CoachViewHolder {
        return CoachViewHolder(view)
    }
}
