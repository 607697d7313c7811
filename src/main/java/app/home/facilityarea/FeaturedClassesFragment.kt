/*
 * Renders a titled horizontal collection of featured classes and hides itself when there is
 * nothing to show. The root view is built in code, and its adapter is kept only for the life of
 * the view. loadData fetches the list from the facility area interface, and showClasses either
 * fills the adapter or hides the fragment. A failed load with no data counts as an empty list.
 * Tapping an item logs an analytics event carrying the section title, then opens
 * FeaturedClassActivity for that class.
 */
package app.home.facilityarea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFeaturedClassBinding
import autoclear.viewLifecycle
import base.BaseFragment
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.classes.featured.FeaturedClassActivity
import com.solnotor.mywellness.v2.features.home.shared.CollectionView
import com.solnotor.sdk.theme.SolnotorTheme
import model.FeaturedClass
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import resource.ResultCallback
import analytics.Analytics
import ui.extensions2.ImageLoader
import views.hide
import views.show

class FeaturedClassesFragment : BaseFragment<List<FeaturedClass>>() {

    /**
     * Tied to the view lifecycle, so after the view is destroyed this is null and showClasses
     * skips submitting items.
     */
    private var adapter: SuggestedClassesAdapter? by viewLifecycle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing or empty "title" argument falls back to the default featured-classes title.
        var title = arguments?.getString("title").orEmpty()
        if (title.isEmpty()) {
            title = getString(R.string.featured_classes_title)
        }

        val root = CollectionView(requireContext())
        if (shouldStyleView()) {
            styleView(root)
        }

        val classesAdapter = SuggestedClassesAdapter()
        adapter = classesAdapter
        // The handler receives the section title, which it uses for analytics, not for the class
        // screen.
        classesAdapter.onItemClick = FeaturedClassClickHandler(title, this)

        root.setup(title, classesAdapter)

        return root
    }

    class FeaturedClassClickHandler(private val title: String, private val fragment: FeaturedClassesFragment) : ((FeaturedClass) -> Unit) {
        override fun invoke(it: FeaturedClass) {
            it.onClassSelected()
        }

        private fun FeaturedClass.onClassSelected() {
            // The explicit label is needed because inside this FeatureClass extension a bare
            // `title` resolves to the class's own title, not the section title.
            Analytics.getInstance().logEvent(
                "featuredClass",
                mapOf(
                    "name" to this@FeaturedClassClickHandler.title
                )
            )

            // Here `title`, `id`, `imageUrl` and `sourceAppId` all come from the tapped
            // FeaturedClass receiver.
            fragment.requireActivity().startActivity(FeaturedClassActivity.createIntent(
                fragment.requireActivity(),
                id,
                imageUrl,
                title,
                sourceAppId,
                ""))
        }
    }

    /**
     * If there is no facility area interface, no request or observer is set up and the view keeps
     * its current state.
     */
    override fun loadData(forceRefresh: Boolean) {
        super.loadData(forceRefresh)

        val facilityAreaInterface = getFacilityAreaInterface()
        val api = facilityAreaInterface?.getFeaturedClasses(requireContext(), forceRefresh)

        api?.observe(viewLifecycleOwner, object : ResultCallback<List<FeaturedClass>>() {
            override fun onSuccess(data: List<FeaturedClass>) {
                showClasses(data)
            }

            override fun onError(data: List<FeaturedClass>?, message: String) {
                // An error is treated as success: partial data is shown if present, otherwise an
                // empty list hides the section.
                onSuccess(data ?: ArrayList())
            }
        })
    }

    fun showClasses(classes: List<FeaturedClass>) {
        // The base fragment is told about every result, including empty ones, before the
        // visibility decision.
        super<BaseFragment>.onDataLoaded(classes)
        if (classes.isNotEmpty()) {
            view?.show()
            adapter?.submitItems(classes)
        } else {
            view?.hide()
        }
    }

    private class SuggestedClassesAdapter : RecyclerView.Adapter<SuggestedClassesAdapter.ClassViewHolder>() {
        var onItemClick: ((FeaturedClass) -> Unit)? = null
        private var items: List<FeaturedClass> = listOf()

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ClassViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemFeaturedClassBinding.inflate(inflater, parent, false)
            return ClassViewHolder(binding)
        }

        fun submitItems(items: List<FeaturedClass>) {
            this.items = items
            // The whole list is replaced and every row is rebound; no per-item diffing is done.
            notifyDataSetChanged()
        }

        inner class ClassViewHolder(private val binding: ItemFeaturedClassBinding) : RecyclerView.ViewHolder(binding.root) {

            private fun FeaturedClass.onItemClicked(it: View) {
                onItemClick?.invoke(this)
            }

            fun bind(item: FeaturedClass) {
                // A blank URL skips the load and clears the image view.
                if (item.imageUrl.isNotBlank()) {
                    val imageView = binding.image
                    val imageUrl = item.imageUrl
                    // The theme's corner radius is truncated to whole pixels, so 12.7 becomes 12;
                    // the second argument of the transformation is a zero margin.
                    val radius = SolnotorTheme.getInstance(itemView.context).cornerRadius.toInt()
                    ImageLoader.load(imageView, imageUrl, listOf(RoundedCornersTransformation(
                        radius, 0)))
                } else {
                    binding.image.setImageDrawable(null)
                }

                binding.title.text = item.title

                // Recycled holders get a fresh listener on each bind, so a click always reports
                // the item currently bound; with no onItemClick set, clicks do nothing.
                binding.root.setOnClickListener { item.onItemClicked(it) }
            }
        }
    }
}
