package rr

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.connection.ConnectionItem
import app.connection.IThirdPartiesItem
import com.solnotor.mywellness.mare.R

/**
 * The lifestyle trackers as rows: the tracker's icon and name (optionalValue, a string resource),
 * marked connected while the item is expanded (pending while selected); a tap hands the item to
 * the listener.
 */
class LifestylesAdapter(
    private val recyclerView: RecyclerView,
    private var items: MutableList<IThirdPartiesItem>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<LifestylesAdapter.LifestyleViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: ConnectionItem)
    }

    /** Replaces the rows with [data] (kept by reference) and redraws them. */
    fun setItems(data: MutableList<IThirdPartiesItem>) {
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifestyleViewHolder =
        LifestyleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_third_parties_social, parent, false))

    override fun onBindViewHolder(holder: LifestyleViewHolder, position: Int) {
        val item = items[position] as? ConnectionItem ?: return
        val context = holder.itemView.context
        if (item.count != 0) holder.logoView.setImageResource(item.count) else holder.logoView.setImageDrawable(null)
        val name = item.optionalValue?.let { context.getString(it) } ?: item.label
        val state = context.getString(
            when {
                item.isSelected -> R.string.third_parties_pending_account
                item.isExpanded -> R.string.third_parties_connected_account
                else -> R.string.third_parties_connect_account
            }
        )
        holder.connectText.text = "$name · $state"
        holder.connectText.isActivated = item.isEnabled
        // The chosen tracker's row is drawn as a connected app's is in the apps list, in white to read on it.
        holder.connectText.setBackgroundResource(if (item.isEnabled) R.drawable.connect_brackground_active else 0)
        holder.connectText.setTextColor(if (item.isEnabled) Color.WHITE else Color.BLACK)
        holder.infoIcon.visibility = View.GONE
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    class LifestyleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val connectText: TextView = itemView.findViewById(R.id.connect_social)
        val logoView: ImageView = itemView.findViewById(R.id.logo_social)
        val infoIcon: ImageView = itemView.findViewById(R.id.info_social)
    }
}
