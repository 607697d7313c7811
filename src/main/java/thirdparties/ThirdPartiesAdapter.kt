/*
 * Shows a flat list that mixes third-party connection rows and description rows, and expands or
 * collapses a description under its connection. Tapping a connection row's info icon inserts that
 * row's description directly after it and marks the connection visible. The description's close
 * icon removes the description row and clears that flag. Connect taps and a scroll request go out
 * through the Listener. updateItems swaps in a new list and redraws everything.
 */
package thirdparties

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.mare.R
import app.connection.ConnectionItem
import app.connection.DescriptionItem
import app.connection.IThirdPartiesItem

class ThirdPartiesAdapter(
    recyclerView: RecyclerView,
    data: MutableList<IThirdPartiesItem>,
    private val listener: ThirdPartiesAdapter.Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These values must equal the type each item reports, because getItemViewType returns
     * item.type unchanged and both bind and create switch on it.
     */
    companion object {
        private const val SOCIAL = 0
        private const val DESCRIPTION = 1
    }

    private val recyclerView: RecyclerView = recyclerView
    /**
     * The caller's list is held by reference, so the inserts and removals made here change that
     * list too.
     */
    private var items: MutableList<IThirdPartiesItem> = data

    interface Listener {
        fun onConnectAccount(item: ConnectionItem)
        fun onRequestScroll(y: Float)
    }

    /**
     * Inserts the connection's description directly after its row, and the isVisible check stops a
     * second tap from adding a duplicate. For a row at position 2, the description goes to 3 and
     * every later row shifts down by one. NO_POSITION means the view has no current adapter
     * position, so nothing happens.
     */
    private fun addSubItem(view: View, item: ConnectionItem) {
        val position = recyclerView.getChildAdapterPosition(view)
        val childPosition = position + 1
        itemCount

        if (position != RecyclerView.NO_POSITION && !item.isVisible()) {
            val descriptionItem = item.createDescriptionItem()
            items.add(childPosition, descriptionItem)
            item.setVisible(true)
            notifyItemInserted(childPosition)
            // Hands the tapped row's y offset within the RecyclerView to the listener.
            listener.onRequestScroll(view.y)
        }
    }

    /**
     * Removes the tapped description row and clears the visible flag on the row above it. This
     * relies on addSubItem placing each description right after its connection. Clearing the flag
     * lets the info icon add the description again.
     */
    private fun removeSubItem(view: View) {
        val position = recyclerView.getChildAdapterPosition(view)

        if (position != RecyclerView.NO_POSITION) {
            items.removeAt(position)

            (items[position - 1] as ConnectionItem).setVisible(false)

            notifyItemRemoved(position)
        }

    }

    fun updateItems(data: MutableList<IThirdPartiesItem>) {
        this.items = data
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val thirdPartiesItem = items[position]
        val currentView = holder.itemView

        when (thirdPartiesItem.type) {
            SOCIAL -> {
                val item = thirdPartiesItem as ConnectionItem
                val descriptionHolder = holder as SocialViewHolder

                descriptionHolder.logoView.setImageResource(item.count)
                // The state text reads connected when expanded and connect otherwise, and a
                // selected item overrides either with pending.
                descriptionHolder.connectText.setText(
                    if (item.isExpanded) R.string.third_parties_connected_account else R.string.third_parties_connect_account
                )
                if (item.isSelected) {
                    descriptionHolder.connectText.setText(R.string.third_parties_pending_account)
                }
                // The service's name (optionalValue, a string resource) comes before its state, as in the lifestyle list.
                item.optionalValue?.let { descriptionHolder.connectText.text = "${currentView.context.getString(it)} · ${descriptionHolder.connectText.text}" }
                // Color, background and info icon follow isExpanded only, so a pending item keeps
                // the unconnected styling.
                descriptionHolder.connectText.setTextColor(
                    holder.itemView.context.resources.getColor(if (item.isExpanded) R.color.green_light else android.R.color.black)
                )
                descriptionHolder.connectText.setBackgroundResource(
                    if (item.isExpanded) R.drawable.connect_brackground_active else R.drawable.connect_brackground
                )
                descriptionHolder.infoIcon.setImageResource(if (item.isExpanded) R.drawable.ic_thirdpart_connected else R.drawable.ic_thirdpart_info)
                // Listeners are set again on every bind because holders are recycled. The position
                // is looked up from the view at click time, so it stays correct after rows shift.
                descriptionHolder.connectText.setOnClickListener { listener.onConnectAccount(item) }
                descriptionHolder.infoIcon.setOnClickListener { addSubItem(currentView, item) }

            }
            DESCRIPTION -> {
                val item = thirdPartiesItem as DescriptionItem
                val descriptionHolder = holder as DescriptionViewHolder

                descriptionHolder.textView.text = item.description
                descriptionHolder.closeIcon.setOnClickListener { removeSubItem(currentView) }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        when (viewType) {
            SOCIAL -> {
                val view = inflater.inflate(R.layout.item_third_parties_social, parent, false)
                return SocialViewHolder(view)
            }
            DESCRIPTION -> {
                val view = inflater.inflate(R.layout.item_third_parties_social_description, parent, false)
                return DescriptionViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_third_parties_social_description, parent, false)
                return DescriptionViewHolder(view)
            }
        }
    }

    private class SocialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val connectText: TextView = itemView.findViewById(R.id.connect_social)
        val logoView: ImageView = itemView.findViewById(R.id.logo_social)
        val infoIcon: ImageView = itemView.findViewById(R.id.info_social)
    }

    private class DescriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.text_social)
        val closeIcon: ImageView = itemView.findViewById(R.id.close_icon)
    }

}
