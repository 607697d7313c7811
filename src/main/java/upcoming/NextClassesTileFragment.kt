/*
 * loadData observes the sections the movement interface reports, and showSections passes them to
 * onDataLoaded. It then rebuilds the pager with one page per section and shows the root only when
 * there is at least one section. The view starts hidden, so nothing appears before the first
 * result. Any action that getUpcomingSectionChanges returns forces a reload through
 * onLocalChanges.
 */
package upcoming

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import app.binding.FragmentUpcomingBinding
import app.localchanges.LocalChangeEvent
import app.mymovement.BaseMyMovementFragment
import com.solnotor.mywellness.v2.features.home.mymovement.data.MyMovementInterface.UpcomingSection
import resource.ResultCallback
import views.hide
import views.show

/**
 * My Movement's upcoming tile: a tab for each section the feature has something in (the user's
 * next classes, services, tasks), each showing its list. Hidden while there is nothing upcoming;
 * reloaded when a booking or a reminder changes.
 */
class NextClassesTileFragment : BaseMyMovementFragment<List<UpcomingSection>>() {

    /**
     * Set only between onCreateView and onDestroyView; showSections skips the view work while it
     * is null.
     */
    private var binding: FragmentUpcomingBinding? = null

    override fun getActions(): List<String> = movementInterface?.getUpcomingSectionChanges().orEmpty()

    override fun onLocalChanges(localChanges: LocalChangeEvent) = loadData(true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentUpcomingBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.root.hide()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun loadData(forceFetch: Boolean) {
        movementInterface?.getUpcomingSections(requireContext(), forceFetch)?.observe(viewLifecycleOwner, object : ResultCallback<List<UpcomingSection>>() {
            override fun onSuccess(data: List<UpcomingSection>) = showSections(data)

            // A failed load shows whatever sections came back with the error, and a null list
            // hides the tile.
            override fun onError(data: List<UpcomingSection>?, message: String) = showSections(data.orEmpty())
        })
    }

    private fun showSections(sections: List<UpcomingSection>) {
        onDataLoaded(sections)
        val binding = binding ?: return
        // Each result gets a new adapter. Each page is the fragment that
        // getUpcomingSectionFragment returns for its section, titled with the section's name.
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = sections.size

            override fun getItem(position: Int): Fragment = movementInterface!!.getUpcomingSectionFragment(sections[position])!!

            override fun getPageTitle(position: Int): CharSequence = sections[position].name
        }
        if (sections.isEmpty()) binding.root.hide() else binding.root.show()
    }
}
