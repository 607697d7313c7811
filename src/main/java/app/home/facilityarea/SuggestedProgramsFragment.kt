/*
 * Shows a titled horizontal collection of suggested training programs. loadData asks the
 * facility-area interface for the programs and observes the result with the view's lifecycle. Both
 * success and error lead to showPrograms, which reports the data to the base class and either
 * fills the adapter or hides the whole view when the list is empty. onCreateView builds the
 * CollectionView, creates the adapter and stores it in the autoCleared field that showPrograms
 * writes to. A tap on a program logs the section title and opens that program's activity.
 */
package app.home.facilityarea

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.squareup.picasso.Transformation
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import com.solnotor.mywellness.v2.features.home.shared.CollectionView
import com.solnotor.mywellness.v2.features.training.program.TrainingProgramActivity
import com.solnotor.sdk.theme.SolnotorTheme
import app.binding.SuggestedProgramItemBinding
import autoclear.autoCleared
import ui.extensions2.loadUrl
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import resource.ResultCallback
import analytics.AnalyticsTracker
import views.hide
import views.show

class SuggestedProgramsFragment : BaseFragment<List<TrainingProgram>>() {
    /**
     * Nullable and held through autoCleared, so every use goes through ?. and a result that
     * arrives without an adapter is not shown.
     */
    private var adapter: Adapter? by autoCleared()
    override fun loadData(forceRefresh: Boolean) {
        super.loadData(forceRefresh)
        getFacilityAreaInterface()?.getSuggestedPrograms(requireContext(), forceRefresh)?.observe(viewLifecycleOwner, object : ResultCallback<List<TrainingProgram>>() {
            // An error is handled like a success with whatever data came with it, or an empty
            // list, which then hides the section.
            override fun onError(data: List<TrainingProgram>?, message: String) {
                onSuccess(data ?: arrayListOf())
            }

            override fun onSuccess(data: List<TrainingProgram>) {
                showPrograms(data)
            }

        })
    }

    fun showPrograms(data: List<TrainingProgram>) {
        // The base class is told about the data before the view is updated, even when the list is
        // empty.
        super.onDataLoaded(data)
        if (data.isNotEmpty()) {
            view?.show()
            adapter?.items = data
        } else {
            // An empty list hides the whole collection, title included, rather than showing an
            // empty row.
            view?.hide()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing or empty title falls back to the featured-programs string. The lambda below
        // reuses this title as the analytics name.
        var title = arguments?.getString("title") ?: ""
        if (title.isEmpty()) {
            title = getString(R.string.featured_programs)
        }
        return CollectionView(requireContext()).apply {
            if (shouldStyleView()) styleView(this)
            val programsAdapter = Adapter()
            this@SuggestedProgramsFragment.adapter = programsAdapter
            programsAdapter.onItemClick = { movie ->
                Analytics.tracker.get().trackWithParams("featuredProgrammes", mapOf("name" to title))
                TrainingProgramActivity.launch(requireActivity(), movie.id, AnalyticsTracker.SELECTED_FACILITY_ID)
            }
            setup(title, programsAdapter)
        }
    }

    private class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        var onItemClick: ((TrainingProgram) -> Unit)? = null

        /**
         * Setting the list replaces it whole and redraws every row, with no item-level diffing.
         */
        var items: List<TrainingProgram> = emptyList()
            set(value) {
                field = value
                @Suppress("NotifyDataSetChanged")
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(SuggestedProgramItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        inner class ViewHolder(private val binding: SuggestedProgramItemBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: TrainingProgram) {
                // A blank URL clears the image so that a recycled holder does not keep the picture
                // of the program it showed before.
                if (!item.pictureUrl.isNullOrBlank()) {
                    // The theme's corner radius is cut to an Int: 8.7 becomes 8. The
                    // transformation's second argument sets a margin of 0.
                    val radius = SolnotorTheme.getInstance(itemView.context).cornerRadius.toInt()
                    binding.image.loadUrl(item.pictureUrl, listOf<Transformation>(RoundedCornersTransformation(radius, 0)))
                } else {
                    binding.image.setImageDrawable(null)
                }
                binding.title.text = item.title
                // Category and level are joined with a space, as in "Strength Beginner". A null
                // value appears as the text "null".
                binding.subtitle.text = "${item.category} ${item.level}"
                // The listener is set again on each bind and reads onItemClick only when tapped,
                // so it uses the callback set at that moment.
                binding.root.setOnClickListener { onItemClick?.invoke(item) }
            }

        }
    }
}
