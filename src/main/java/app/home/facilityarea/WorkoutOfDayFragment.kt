/*
 * Shows the workouts of the day as a titled collection whose rows open a workout session.
 * onCreateView builds the collection and its adapter, and loadData fetches the list through the
 * facility area interface. Every result, success or error, goes through showWods, which reports it
 * to the base fragment and then either fills the adapter or hides the whole view when the list is
 * empty.
 */
package app.home.facilityarea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.binding.WodItemBinding
import base.BaseFragment
import resource.ResultCallback
import autoclear.autoCleared
import utils.ViewUtils
import model.Wod
import com.solnotor.mywellness.mare.R
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import com.solnotor.mywellness.v2.features.home.shared.CollectionView
import com.solnotor.mywellness.workout.activity.workout.WorkoutSessionActivity
import com.solnotor.sdk.theme.SolnotorTheme
import ui.extensions2.ImageLoader

class WorkoutOfDayFragment : BaseFragment<List<Wod>>() {

    companion object {
        fun newInstance(title: String): WorkoutOfDayFragment {
            val result = WorkoutOfDayFragment()
            val args = Bundle()
            args.putString("title", title)
            result.arguments = args
            return result
        }
    }

    private val facilityArea get() = getFacilityAreaInterface()
    /**
     * Set in onCreateView and nullable, so results that arrive without a view are reported but not
     * shown.
     */
    private var adapter by autoCleared<WodAdapter?>()

    override fun loadData(paged: Boolean) {
        super.loadData(paged)
        // If the facility area interface is null, no request is made; an error without data counts
        // as an empty list and so hides the section.
        this.facilityArea?.getWods(this.requireContext(), paged)?.observe(this, object : ResultCallback<List<Wod>>() {
            override fun onSuccess(data: List<Wod>) {
                this@WorkoutOfDayFragment.showWods(data)
            }
            override fun onError(data: List<Wod>?, message: String) {
                this@WorkoutOfDayFragment.showWods(data ?: emptyList())
            }
        })
    }

    /**
     * Visibility is toggled on the fragment's root view, so an empty list removes the whole
     * section, title included.
     */
    fun showWods(data: List<Wod>) {
        super.onDataLoaded(data)
        if (data.isNotEmpty()) {
            this@WorkoutOfDayFragment.view?.let { ViewUtils.show(it) }
            this.adapter?.setItems(data)
        } else {
            this@WorkoutOfDayFragment.view?.let { ViewUtils.hide(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing or empty title argument falls back to the workouts-of-the-day string resource.
        val title = this.arguments?.getString("title").orEmpty().ifEmpty { this.getString(R.string.facility_area_workouts_of_the_day_title) }
        val result = CollectionView(requireContext())
        if (this.shouldStyleView()) this.styleView(result)
        val wodAdapter = WodAdapter()
        this.adapter = wodAdapter
        // Each click logs the section title as the "name" parameter and launches the session with
        // the clicked item's id.
        wodAdapter.onItemClick = {
            Analytics.getInstance().trackEventWithParams("workoutOfDay", mapOf("name" to title))
            WorkoutSessionActivity.launch(this.activity, it.id, true)
        }
        result.setup(title, wodAdapter)
        return result
    }

    private class WodAdapter : RecyclerView.Adapter<WodAdapter.WodViewHolder>() {

        var onItemClick: ((Wod) -> Unit)? = null

        private var items: List<Wod> = emptyList()

        /**
         * The given list is kept by reference, and every row is rebound.
         */
        fun setItems(value: List<Wod>) {
            this.items = value
            this.notifyDataSetChanged()
        }

        override fun getItemCount(): Int = this.items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WodViewHolder {
            return WodViewHolder(WodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: WodViewHolder, position: Int) {
            holder.bind(this.items[position])
        }

        inner class WodViewHolder(private val binding: WodItemBinding) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Rounded corners use the theme's corner radius truncated by toInt, so 8.7 becomes 8,
             * with a margin of 0.
             */
            fun bind(item: Wod) {
                // A blank URL skips loading and clears the image view.
                if (item.imageUrl.isNotBlank()) ImageLoader.loadImage(this.binding.image, item.imageUrl, listOf(RoundedCornersTransformation(SolnotorTheme.getInstance(this.itemView.context).cornerRadius.toInt(), 0)))
                else this.binding.image.setImageDrawable(null)
                this.binding.title.text = item.name
                // Only the text before the first hyphen is shown: "Core - 20 min" gives "Core "
                // with its trailing space, and a description without a hyphen is shown whole.
                this.binding.subtitle.text = item.description.split("-").firstOrNull().orEmpty()
                // Clicks do nothing while onItemClick is unset.
                this.itemView.setOnClickListener { this@WodAdapter.onItemClick?.invoke(item) }
            }

        }

    }

}
