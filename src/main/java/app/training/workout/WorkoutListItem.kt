/*
 * Builds the list rows for workouts, each of which can expand into one video row. createItems
 * hands the same ExoPlayer to every row, and each row passes it on to its video child, so all rows
 * share one player. A row gets its child at construction when it has a video URL. bindView
 * restores the arrow and separator from the expand state, and clicks animate them.
 */
package app.training.workout

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.google.android.exoplayer2.ExoPlayer
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.training.model.WorkoutItem
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem
import com.mikepenz.fastadapter.listeners.OnClickListener
import ui.extensions2.loadUrl as load

class WorkoutListItem(
    val workoutItem: WorkoutItem,
    private var exoPlayer: ExoPlayer
) : AbstractExpandableItem<WorkoutListItem, WorkoutListItem.WorkoutViewHolder, WorkoutVideoItem>() {

    init {
        workoutItem.videoUrl?.let {
            // A child is added for any non-null URL, even a blank one, yet bindView shows the
            // expand icon only for a non-blank URL.
            withSubItems(listOf(WorkoutVideoItem(it, exoPlayer)))
        }
    }

    companion object {
        fun createItems(list: List<WorkoutItem>, exoPlayer: ExoPlayer):
                List<IItem<*, *>> = list.map({ WorkoutListItem(it, exoPlayer) })
    }


    override fun getViewHolder(v: View) = WorkoutViewHolder(v)

    override fun getLayoutRes(): Int = R.layout.item_trainingprogram_workout

    override fun getType(): Int = R.id.fastadapter_trainingprogram_workout_id


    /**
     * Returning true marks the click as handled; a row without children or without a view returns
     * false.
     */
    override fun getOnItemClickListener(): OnClickListener<WorkoutListItem> = OnClickListener { view, _, item, _ ->
        item.subItems?.let {
            if (it.isNotEmpty() && view != null) {
                ViewCompat.animate(view.findViewById(R.id.iconExpand)).rotation(if (item.isExpanded) 180f else 0f).start()
                view.findViewById<View>(R.id.viewSeparator).visibility = if (item.isExpanded) View.GONE else View.VISIBLE
                true
            } else false
        } ?: false
    }

    class WorkoutViewHolder(view: View) : FastAdapter.ViewHolder<WorkoutListItem>(view) {
        private var exerciseImage: ImageView? = itemView.findViewById(R.id.img_exercise)
        private var nameText: MyWellnessTextView? = itemView.findViewById(R.id.txt_exercise_name)
        private var equipmentText: MyWellnessTextView? = itemView.findViewById(R.id.txt_equipment)
        private var separatorView: View? = itemView.findViewById(R.id.viewSeparator)
        private var expandIcon: ImageView? = itemView.findViewById(R.id.iconExpand)

        override fun bindView(item: WorkoutListItem, payloads: List<Any>) {
            // Only a non-blank picture URL triggers a load; otherwise the image view is not
            // touched.
            item.workoutItem.pictureUrl?.takeIf { it.isNotBlank() }?.let { exerciseImage?.let { image -> image.load(item.workoutItem.pictureUrl) } }
            nameText?.text = item.workoutItem.name
            equipmentText?.text = item.workoutItem.equipmentName

            expandIcon?.let {
                it.visibility = if (item.workoutItem.videoUrl?.isNotBlank() == true) View.VISIBLE else View.GONE
            }

            //Handle expand state
            separatorView?.visibility = if (item.isExpanded) View.GONE else View.VISIBLE
            // Set directly rather than animated, so a recycled view shows the current state at
            // once, using the same 180 and 0 degrees as the click animation.
            expandIcon?.rotation = if (item.isExpanded) 180f else 0f
        }

        override fun unbindView(item: WorkoutListItem) {

        }
    }
}
