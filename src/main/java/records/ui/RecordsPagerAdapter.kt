/*
 * Pages the records screen of RecordsActivity, one page per category, or a single untitled
 * placeholder page while no categories exist. Every page is a new PersonalRecordsFragment that
 * holds no data of its own. The adapter observes the activity-scoped view model's categories,
 * loading state and filtered records. It forwards loading and records only to the fragment most
 * recently passed to setPrimaryItem. Showing a page selects its category in the view model, which
 * re-filters the records that are then pushed back into that page.
 */
package records.ui

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.sdk.android.challenges.model.Category
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity

class RecordsPagerAdapter(activity: RecordsActivity,
                          fm: FragmentManager,
                          private val categories: MutableList<Category> = mutableListOf()) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * This is scoped to the activity, the same scope the page fragments use through
     * requireActivity(), so adapter and pages share one instance.
     */
    private val viewModel: RecordsViewModel =
        ViewModelProvider(activity).get(RecordsViewModel::class.java)

    /**
     * Stays null until the pager first reports a primary item; loading and record updates that
     * arrive before then are dropped.
     */
    private var currentFragment: PersonalRecordsFragment? = null

    override fun getItem(position: Int): PersonalRecordsFragment {
        // The position is ignored, because a page learns its category only when it becomes primary
        // and the view model filters for it.
        return PersonalRecordsFragment()
    }

    override fun getPageTitle(position: Int): String {
        return if (categories.isEmpty()) {
            ""
        } else {
            categories[position].name
        }
    }

    fun setCategories(data: List<Category>) {
        // The placeholder page shown so far becomes the first category's page.
        if (categories.isEmpty() && data.isNotEmpty()) viewModel.selectCategory(data[0])
        // The default getItemPosition keeps existing fragments, so the placeholder fragment stays
        // on as page 0 after categories arrive.
        categories.clear()
        categories.addAll(data)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        // For example, 0 categories give 1 page and 3 categories give 3 pages.
        return if (categories.isEmpty()) 1 else categories.size
    }

    // Remembers the fragment now shown and selects the category of its page.
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // While categories are empty, the single placeholder page becomes currentFragment, so it
        // receives loading updates, but no category is selected.
        if (`object` != currentFragment) {
            // The cast holds because getItem only creates PersonalRecordsFragment. The reference
            // check above means a category is selected, and logged, only when the shown page
            // changes.
            currentFragment = `object` as PersonalRecordsFragment
            if (!categories.isEmpty()) {
                viewModel.selectCategory(categories[position])
            }
        }
    }

    /**
     * Runs after viewModel is initialised. The activity is the lifecycle owner, so observation
     * stops when the activity is destroyed.
     */
    init {
        viewModel.categories.observe(activity, Observer { data: List<Category> ->
            this.setCategories(
                data
            )
        })
        viewModel.loading.observe(
            activity,
            Observer { loading: Boolean -> currentFragment?.setLoading(loading) })
        // Only the current page receives filtered records; other pages keep whatever rows they
        // last had.
        viewModel.filteredRecords.observe(activity,
            Observer { data: List<Challenge> -> currentFragment?.showRecords(data) })
    }
}
