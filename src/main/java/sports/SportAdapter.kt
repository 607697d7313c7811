package sports

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SpecificSportItemBinding
import com.solnotor.mywellness.sdk.android.training.model.SpecificGoal
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes
import ui.extensions2.ImageLoader

/**
 * The sports offered under the wizard's target type, one tile each (picture and name); a tap
 * hands the sport to the listener.
 */
class SportAdapter(
    private val items: List<SpecificGoal>,
    private val targetType: UserTrainingTargetTypes,
    private val listener: (SpecificGoal) -> Unit
) : RecyclerView.Adapter<SportAdapter.SportViewHolder>() {

    class SportViewHolder(val binding: SpecificSportItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportViewHolder =
        SportViewHolder(SpecificSportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SportViewHolder, position: Int) {
        val item = items[position]
        holder.binding.titleText.text = item.title
        ImageLoader.loadImage(holder.binding.iconImage, item.pictureUrl)
        holder.itemView.tag = item
        holder.itemView.setOnClickListener { listener(item) }
    }

    override fun getItemCount(): Int = items.size
}
