/*
 * Shows a fixed list of specific goals as rows, each with the goal's title and an image chosen by
 * GoalImages, and hands a tapped goal to the listener given at construction. The adapter never
 * changes the list, so the item count is always the list's size.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SpecificGoalItemBinding
import com.solnotor.mywellness.sdk.android.training.model.SpecificGoal
import goals.GoalImages
import ui.extensions2.ImageLoader

class SelectableItemAdapter(
    private val items: List<SpecificGoal>,
    private val listener: (SpecificGoal) -> Unit
) : RecyclerView.Adapter<SelectableItemAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = SpecificGoalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.title
        ImageLoader.loadImage(holder.imageView, GoalImages.getImage(item))
        // The tag and click listener are set again on every bind, so a recycled row always carries
        // and reports the goal it now shows, not an earlier one.
        holder.itemView.tag = item
        holder.itemView.setOnClickListener {
            listener(item)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemViewHolder(private val binding: SpecificGoalItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.textTitle
        val imageView: ImageView = binding.imageBackground
    }
}
