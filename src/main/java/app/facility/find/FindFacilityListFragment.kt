/*
 * Lists facilities in tabs, one pager page per facility type. onActivityCreated picks one of three
 * sources from the is_custom_app flag and the userOnly argument. Both observers refill the shared
 * facilities list and then call updateFacilityTypes, which feeds the pager adapter and toggles the
 * tab bar and loading indicator. On tablets with several types it also opens
 * FindFacilityExperienceActivity, and onActivityResult uses the chosen type to move the pager and,
 * when it can, select a facility.
 */
package app.facility.find

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.model.FacilityModel
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem.FacilityType
import com.solnotor.mywellness.v2.features.facility.find.FindFacilityExperienceActivity
import app.mapper.toFacilityItem
import app.launcher.BaseFragment
import resource.ResultCallback
import text.StringFormatter
import ui.extensions2.ThemeUtils
import views.hide
import views.show

class FindFacilityListFragment : BaseFragment() {

    /**
     * The view model is scoped to the activity, so sibling fragments share the same
     * FindFacilityViewModel instance.
     */
    private val viewModelLazy = lazy { ViewModelProvider(requireActivity()).get(FindFacilityViewModel::class.java) }
    private val viewModel: FindFacilityViewModel by viewModelLazy
    /**
     * Replaced from the arguments in onActivityCreated and copied into the adapter only when
     * updateFacilityTypes runs.
     */
    private var userOnly = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_find_facility_list, container, false)
        facilityTypeAdapter = FacilityTypePagerAdapter(requireContext(), childFragmentManager)
        val accentColor = ThemeUtils.getAccentColor(requireContext())
        val viewPager = root.findViewById<ViewPager>(R.id.facility_types_pager)
        val tabLayout = root.findViewById<TabLayout>(R.id.facility_types_tab)
        tabLayout.setTabTextColors(accentColor, accentColor)
        tabLayout.setSelectedTabIndicatorColor(accentColor)
        tabLayout.setBackgroundColor(ThemeUtils.getBackgroundColor(requireContext()))
        tabLayout.setupWithViewPager(viewPager)
        viewPager.adapter = facilityTypeAdapter
        // Keeps up to three pages on each side of the current one alive, so nearby type lists are
        // not rebuilt while swiping.
        viewPager.offscreenPageLimit = 3
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Defaults to true when the arguments or the key are missing.
        userOnly = arguments?.getBoolean("userOnly", true) ?: true
        // Standard apps always list the user's facilities; custom apps use the chain_id resource,
        // either filtered to the user or as all chain members.
        if (!resources.getBoolean(R.bool.is_custom_app)) {
            viewModel.getUserFacilities(requireContext()).observe(viewLifecycleOwner, facilitiesObserver)
        } else {
            if (userOnly) {
                viewModel.getUserFacilitiesByChain(requireContext(), getString(R.string.chain_id)).observe(viewLifecycleOwner, facilitiesObserver)
            } else {
                viewModel.getChainMembers(requireContext(), getString(R.string.chain_id)).observe(viewLifecycleOwner, chainObserver)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 121 && resultCode == Activity.RESULT_OK) {
            val facilityType = FindFacilityExperienceActivity.getFacilityType(data) ?: return
            // For example, with types [GYM, POOL] a returned POOL gives index 1, while a type not
            // in the adapter gives -1 and the pager falls back to page 0.
            val index = facilityTypeAdapter?.facilityTypes?.indexOf(facilityType) ?: -1
            val viewPager = requireView().findViewById<ViewPager>(R.id.facility_types_pager)
            viewPager?.setCurrentItem(if (index != -1) index else 0, false)
            val selectedFacilities = facilities.filter { facilityType == it.type }
            // Auto-selection happens only when exactly one facility has the chosen type; with two
            // or more, the user picks from the page.
            if (selectedFacilities.size == 1) {
                viewModel.selectFacility(selectedFacilities.single(), true)
            }
        }
    }

    /**
     * Runs on load errors: the spinner stays visible and the content stays hidden, and only a
     * later successful load hides it again.
     */
    private fun applyLoadingVisibility() {
        requireView().findViewById<View>(R.id.pageLoading).show()
        requireView().findViewById<View>(R.id.facility_type_container).hide()
    }

    /**
     * These fields are initialised at construction, before any lifecycle callback, even though
     * they are declared below their first use.
     */
    private var facilityTypeAdapter: FacilityTypePagerAdapter? = null
    private val facilities = mutableListOf<FacilityItem>()
    private val facilitiesObserver = FacilitiesObserver()
    private val chainObserver = ChainFacilitiesObserver()

    private class FacilityTypePagerAdapter(private val context: Context, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        var userOnly: Boolean = false
        var facilityTypes: List<FacilityType> = mutableListOf()

        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so a new type list or
        // userOnly value reaches the child fragments.
        override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

        override fun getCount(): Int = facilityTypes.size

        override fun getPageTitle(position: Int) = StringFormatter.format(context, facilityTypes[position].name)

        // Each page receives the adapter's userOnly value at the moment it is created.
        override fun getItem(position: Int): Fragment = FacilityTypeListFragment.newInstance(userOnly, facilityTypes[position])
    }

    private inner class FacilitiesObserver : ResultCallback<List<FacilityItem>>() {
        override fun onSuccess(data: List<FacilityItem>) {
            // Items replace the current list, and the type set is rebuilt from them.
            facilities.clear()
            facilities.addAll(data)
            updateFacilityTypes()
        }

        override fun onError() {
            applyLoadingVisibility()
        }
    }

    private inner class ChainFacilitiesObserver : ResultCallback<List<FacilityModel>>() {
        override fun onSuccess(data: List<FacilityModel>) {
            facilities.clear()
            // Models for which toFacilityItem returns null are dropped, so facilities can end up
            // shorter than data.
            data.forEach { facility ->
                facility.toFacilityItem()?.let {
                    facilities.add(it)
                }
            }
            updateFacilityTypes()
        }

        override fun onError() {
            applyLoadingVisibility()
        }
    }

    private fun updateFacilityTypes() {
        // A mutableSetOf keeps insertion order, so tabs follow first appearance: items typed [GYM,
        // POOL, GYM] give tabs [GYM, POOL].
        val facilityTypes = mutableSetOf<FacilityType>()
        facilities.forEach { item ->
            if (!facilityTypes.contains(item.type)) facilityTypes.add(item.type)
        }
        // With zero or one type, the tab bar is hidden, and nothing in this class shows it again.
        // With more types, the tabs stay, and tablets also open the type picker under request code
        // 121.
        if (facilityTypes.size > 1) {
            if (ThemeUtils.isTablet(requireContext())) {
                // 121: request code checked in onActivityResult
                startActivityForResult(FindFacilityExperienceActivity.createIntent(requireContext(), facilityTypes.toList()), 121)
            }
        } else {
            requireView().findViewById<View>(R.id.facility_types_tab).hide()
        }
        facilityTypeAdapter?.run {
            this.userOnly = this@FindFacilityListFragment.userOnly
            this.facilityTypes = facilityTypes.toList()
            notifyDataSetChanged()
        }
        // After 500 ms the spinner is swapped for the content. The lambda looks views up through
        // view?, so it does nothing if the view has been destroyed by then.
        requireView().findViewById<View>(R.id.pageLoading).postDelayed({
            view?.findViewById<View>(R.id.pageLoading)?.hide()
            view?.findViewById<View>(R.id.facility_type_container)?.show()
        }, 500)
    }

    companion object {
        /**
         * The flag set here is read back in onActivityCreated and decides which facilities are
         * loaded.
         */
        fun newInstance(userOnly: Boolean): FindFacilityListFragment {
            val instance = FindFacilityListFragment()
            val args = Bundle()
            args.putBoolean("userOnly", userOnly)
            instance.arguments = args
            return instance
        }

    }


}
