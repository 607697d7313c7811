/*
 * Feeds a RecyclerView from a mutable list of Challenge that the adapter fills in place.
 * replaceItems swaps the whole content and redraws every row. Each row comes from
 * RecordViewHolder, which fills a picture, title, date and description and attaches the click
 * callback the adapter was built with.
 */
package records.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecordItemBinding
import com.solnotor.mywellness.mare.R
import formatting.DateFormatter
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import ui.extensions2.ImageLoader

class RecordsAdapter(private val items: MutableList<Challenge>,
                     private val onRecordClick: (Challenge) -> Unit) : RecyclerView.Adapter<RecordsAdapter.RecordViewHolder>() {

    /**
     * The list given to the constructor is cleared and refilled here, not replaced.
     * notifyDataSetChanged redraws all rows with no per-item change animations.
     */
    fun replaceItems(newItems: List<Challenge>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val binding =
            RecordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        holder.bind(items[position], onRecordClick)
    }

    /**
     * PersonalRecordsFragment uses this to decide whether to show the loading spinner.
     */
    fun isEmpty(): Boolean = items.isEmpty()

    class RecordViewHolder(private val binding: RecordItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Challenge, onRecordClick: (Challenge) -> Unit) {
            // An empty URL loads the placeholder drawable instead of a remote image.
            if (item.pictureUrl.isNotEmpty()) {
                ImageLoader.load(binding.imageRecord, item.pictureUrl)
            } else {
                ImageLoader.loadPlaceholder(binding.imageRecord, R.drawable.placeholder_image)
            }
            // The title joins value and unit with a space, so a value "42" with unit "kg" shows
            // "42 kg".
            binding.textTitle.text = item.value + " " + item.unit
            binding.textSubtitle.text = DateFormatter.formatDate(itemView.context, item.date)
            binding.textDescription.text = item.description
            // The listener is set again on every bind, so a recycled holder reports the item it
            // currently shows rather than an earlier one.
            itemView.setOnClickListener { onRecordClick(item) }
        }
    }
}
