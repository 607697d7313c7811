/*
 * Turns a class's participants into list rows, with the app's own member first, and binds each
 * row's nickname and picture. Each bind resets the picture to the placeholder before any load. A
 * participant with a blank or missing URL therefore shows the placeholder and not the image the
 * recycled row held before.
 */
package items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassParticipant
import ui.extensions2.ImageLoader

/** One member who joined a class: their picture and nickname ("You" for the member using the app). */
class ParticipantItem(val participant: ClassParticipant) : AbstractItem<ParticipantItem, ParticipantItem.ViewHolder>() {

    /**
     * The name view's id serves as this row kind's type identifier.
     */
    override fun getType(): Int = R.id.participant_name

    override fun getLayoutRes(): Int = R.layout.item_participant

    override fun getViewHolder(view: View): ViewHolder = ViewHolder(view)

    class ViewHolder(view: View) : FastAdapter.ViewHolder<ParticipantItem>(view) {
        private val picture: ImageView = view.findViewById(R.id.participant_picture)
        private val name: TextView = view.findViewById(R.id.participant_name)

        override fun bindView(item: ParticipantItem, payloads: List<Any>) {
            val participant = item.participant
            // isMe is nullable, so only an explicit true shows the own-member label. A missing
            // nickname shows as empty text.
            name.text = if (participant.isMe == true) name.context.getString(R.string.class_participant_me) else participant.nickName.orEmpty()
            ImageLoader.loadPlaceholder(picture, R.drawable.placeholder_image)
            // Blank or null URLs skip the load and leave the placeholder.
            participant.pictureUrl?.takeIf { it.isNotBlank() }?.let { ImageLoader.load(picture, it) }
        }

        override fun unbindView(item: ParticipantItem) {
            name.text = ""
        }
    }

    /**
     * sortedByDescending on a Boolean puts true first and is stable, so everyone else keeps their
     * order. For example, [A, me, B] becomes [me, A, B]. With a null userId the key is false for
     * all, and the order stays unchanged.
     */
    companion object {
        /** The class's participants, the member using the app ([userId]'s place) first. */
        fun fromParticipants(participants: List<ClassParticipant>, userId: String?): List<ParticipantItem> =
            participants.sortedByDescending { it.isMe == true && userId != null }.map { ParticipantItem(it) }
    }
}
