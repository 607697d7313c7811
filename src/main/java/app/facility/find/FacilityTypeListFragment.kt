/*
 * Shows a searchable list of facilities of one type, loaded through a view model shared with the
 * host activity. The arguments set in newInstance choose one of three queries. Outside a custom
 * app it loads the user's facilities. Inside one it loads either the user's facilities in the
 * configured chain or facility models from a chain query. Each query reports through a result
 * callback that switches between the loading view and the list and fills the adapter. The search
 * box filters that adapter by name, address and city, and taps on an item go to the shared view
 * model.
 */
package app.facility.find

import adapters.AdapterUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.facilities.ui.FindFacilityItem
import app.mapper.toFacilityItem
import app.mapper.toFacilityTypes
import autoclear.autoClearedValue
import app.launcher.BaseFragment
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import app.binding.FacilityTypeListBinding as FragmentFindFacilityTypeListBinding
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.model.FacilityModel
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem.FacilityType
import resource.ResultCallback
import ui.extensions2.SearchMenuHelper
import ui.extensions2.ThemeUtils
import views.hide
import views.show

class FacilityTypeListFragment : BaseFragment() {

    private var viewModel: FindFacilityViewModel? by autoClearedValue(this)
    private var fastItemAdapter: FastItemAdapter<FindFacilityItem>? by autoClearedValue(this)

    companion object {
        // The type is stored as its ordinal, so reordering the FacilityType constants changes
        // which type a recreated fragment restores.
        fun newInstance(userOnly: Boolean, facilityTypes: FacilityType): FacilityTypeListFragment {
            val args = Bundle()
            args.putBoolean("userOnly", userOnly)
            args.putInt("facilityType", facilityTypes.ordinal)

            val fragment = FacilityTypeListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing bundle or a missing "userOnly" key counts as true, which in a custom app
        // selects fetchChainFacilities.
        val fetchAllFacilities = arguments?.getBoolean("userOnly", true) ?: true
        // Reads back the ordinal written by newInstance; with no bundle or no stored key the index
        // is 0, so the first FacilityType is used.
        val facilityTypes = FacilityType.values()[arguments?.getInt("facilityType") ?: 0]

        // Scoped to the activity, so other fragments in the same activity get this same instance
        // and see its facility clicks.
        viewModel = ViewModelProvider(requireActivity()).get(FindFacilityViewModel::class.java)
        if (!resources.getBoolean(R.bool.is_custom_app)) {
            // Observing with viewLifecycleOwner ties the subscription to the view, which already
            // exists because onCreateView runs before onActivityCreated.
            viewModel!!
                .fetchFacilities(requireContext(), facilityType = facilityTypes)
                .observe(viewLifecycleOwner, facilityListCallback)
        } else {
            if (fetchAllFacilities) {
                viewModel!!
                        .fetchChainFacilities(
                                requireContext(),
                                getString(R.string.chain_id),
                                facilityType = facilityTypes
                        )
                    .observe(viewLifecycleOwner, facilityListCallback)
            } else {
                // This branch yields FacilityModel objects instead of FacilityItem, so it needs
                // its own callback that converts them before display.
                viewModel!!
                    .fetchFacilityTypes(
                        requireContext(),
                        getString(R.string.chain_id),
                        facilityTypes.toFacilityTypes()
                    )
                    .observe(viewLifecycleOwner, facilityTypesCallback)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)

        val themeColor = ThemeUtils.getThemeColor(requireContext())

        val searchView = SearchMenuHelper.setupSearchView(
            menu,
            R.id.search,
            themeColor,
            activity?.findViewById<Toolbar>(R.id.toolbar)
        )
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(newText: String): Boolean {
                // Runs the predicate set in onCreateView on each keystroke; returning false leaves
                // the SearchView's default handling in place.
                fastItemAdapter?.filter(newText)
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })
    }

    private var binding: FragmentFindFacilityTypeListBinding? by autoClearedValue(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFindFacilityTypeListBinding.inflate(inflater, container, false)

        fastItemAdapter = FastItemAdapter()
        // Each filter pass calls matchesFilter for every item with the current query text.
        fastItemAdapter!!.itemFilter.withFilterPredicate { item: FindFacilityItem, s: CharSequence? -> matchesFilter(item, s) }

        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        binding?.recyclerView?.adapter = fastItemAdapter
        binding?.recyclerView?.setHasFixedSize(true)
        // Newly added items animate for 500 ms.
        binding?.recyclerView?.itemAnimator?.addDuration = 500

        return binding?.root
    }

    // Matches the query against the facility's name, address and city, ignoring case.
    private fun matchesFilter(item: FindFacilityItem, s: CharSequence?): Boolean {
        val facility = item.facility
        var valid = true
        // A null or empty query keeps every item.
        if (s?.isNotEmpty() == true) {
            val search = StringBuilder()
            search.append(facility.name).append(" ")
                .append(facility.address)
                .append(" ")
                .append(facility.city)

            // The fields are joined with spaces, so one query can span two of them. For name "Gym
            // One", address "Main St" and city "Rome", the text "Gym One Main St Rome" matches the
            // query "st ro".
            valid = search.contains(s, true)
        }
        return valid
    }

    private val facilityListCallback = object : ResultCallback<List<FacilityItem>>() {
        override fun onLoading() {
            showLoadingState()
        }

        override fun onSuccess(data: List<FacilityItem>) {
            displayFacilities(data)
        }
    }

    private val facilityTypesCallback = object : ResultCallback<List<FacilityModel>>() {
        override fun onLoading() {
            showLoadingState()
        }

        override fun onSuccess(data: List<FacilityModel>) {
            // Models that toFacilityItem turns into null are dropped before display.
            displayFacilities(data.mapNotNull { it.toFacilityItem() })
        }
    }

    /**
     * Both callbacks use this, so every query hides the list while it loads.
     */
    private fun showLoadingState() {
        binding?.pageLoading?.loadingView?.show()
        binding?.recyclerView?.hide()
    }

    private fun displayFacilities(facilities: List<FacilityItem>) {
        // Items are built with itemClickListener so taps reach the view model; the list becomes
        // visible only after the adapter has been filled.
        AdapterUtils.setItems(fastItemAdapter, FindFacilityItem.createList(facilities, itemClickListener))
        binding?.pageLoading?.loadingView?.hide()
        binding?.recyclerView?.show()
    }

    private val itemClickListener = object : FindFacilityItem.FindFacilityListener {
        override fun onInfoClicked(facility: FacilityItem) {
            // activity!! throws if the fragment is no longer attached when the tap arrives.
            viewModel?.onFacilityInfoClicked(activity!!, facility)
        }

        override fun onFacilityClicked(facility: FacilityItem) {
            viewModel?.selectFacility(facility, true)
        }
    }
}
