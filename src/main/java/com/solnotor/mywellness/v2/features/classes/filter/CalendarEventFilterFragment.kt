/*
 * Shows a dismissible list of the current facility's saved calendar filters and reports the tapped
 * one to the host activity. The list comes from the activity-scoped CalendarEventViewModel. The
 * loaded filters are kept in filters, so a tapped row, which carries only a name and an id, can be
 * mapped back to its CalendarEventFilter. A row tap and a filter saved on the editor both end in
 * choose, which notifies the host and dismisses the sheet.
 */
package com.solnotor.mywellness.v2.features.classes.filter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ActionPlanAdapter
import analytics.AnalyticsTracker
import app.binding.CalendarEventsFilterBinding
import calendar.viewmodel.CalendarEventViewModel
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import resource.ResultCallback
import ui.selectstring.SelectStringItem
import utils.ViewUtils

/**
 * The timetable's filter sheet: the facility's saved filters (its default "my club" one first),
 * the one in use checked; a tap on one hands it to the [ChooseFilterListener] (the activity). A new
 * filter is made on [AddEditCalendarEventFilterActivity] and put in use once saved.
 */
class CalendarEventFilterFragment : DialogFragment(), SelectStringItem.SelectListener {

    /**
     * Only the hosting activity is checked for this interface. A host that does not implement it
     * still sees the sheet close, but it gets no filter.
     */
    interface ChooseFilterListener {
        fun onFilterChosen(filter: CalendarEventFilter)
    }

    private var binding: CalendarEventsFilterBinding? = null
    private val adapter = ActionPlanAdapter<SelectStringItem>()
    /**
     * Filled by the load in onViewCreated. Until then, a row tap finds nothing to choose.
     */
    private var filters: List<CalendarEventFilter> = emptyList()
    /**
     * Scoped to the activity, so the fragment shares this ViewModel instance with its host.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[CalendarEventViewModel::class.java] }

    /** A filter saved on the filter editor is put in use at once. */
    private val addFilter = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val id = result.data?.getStringExtra(AddEditCalendarEventFilterActivity.EXTRA_FILTER_ID)
        // A cancelled editor, or a result without an id, leaves the sheet open and unchanged.
        if (result.resultCode == Activity.RESULT_OK && id != null) {
            // The result carries only the id, so the saved filter is looked up before it is
            // chosen.
            viewModel.getFilterById(requireContext(), id).observe(this, object : ResultCallback<CalendarEventFilter>() {
                override fun onSuccess(data: CalendarEventFilter) = choose(data)
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CalendarEventsFilterBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The local copy lets the listeners and the load callback below use the binding without
        // null checks. The field is null only before onCreateView or after onDestroyView.
        val binding = binding ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.filterClose.setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.filter_close_label).setOnClickListener { dismiss() }
        binding.filterAdd.setOnClickListener { addFilter.launch(AddEditCalendarEventFilterActivity.createIntent(requireContext())) }
        // The label forwards to the button, so both start the same editor launch.
        view.findViewById<View>(R.id.filter_add_label).setOnClickListener { binding.filterAdd.performClick() }
        // The id of the filter in use, passed by newInstance. The row with an equal id is drawn
        // checked.
        val chosenId = arguments?.getString(ARG_FILTER_ID).orEmpty()
        // The localized my-club label is handed to the ViewModel along with the selected facility
        // id.
        viewModel.getFiltersForFacility(requireContext(), AnalyticsTracker.SELECTED_FACILITY_ID, getString(R.string.class_filter_my_club))
            .observe(viewLifecycleOwner, object : ResultCallback<List<CalendarEventFilter>>() {
                override fun onSuccess(data: List<CalendarEventFilter>) {
                    filters = data
                    ViewUtils.hide(binding.pageLoading)
                    adapter.setItems(SelectStringItem.createList(data.map { SelectStringItem.SelectStringData(it.name, it.id, it.id == chosenId) }, this@CalendarEventFilterFragment))
                }
            })
    }

    override fun onSelected(data: SelectStringItem.SelectStringData) {
        // Rows carry only an id and a name, so the filter is found again by id in the last loaded
        // list. An id that is not found is ignored.
        filters.firstOrNull { it.id == data.id }?.let { choose(it) }
    }

    private fun choose(filter: CalendarEventFilter) {
        (activity as? ChooseFilterListener)?.onFilterChosen(filter)
        // Dismissed after the callback, so the host receives the filter before the sheet goes.
        dismiss()
    }

    override fun onDestroyView() {
        // Dropped so the destroyed view hierarchy is not held while the fragment object lives on.
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_FILTER_ID = "filterId"

        /**
         * The chosen filter id travels in the arguments, so it survives the fragment being
         * recreated.
         */
        fun newInstance(filterId: String) = CalendarEventFilterFragment().apply {
            arguments = Bundle().apply { putString(ARG_FILTER_ID, filterId) }
        }
    }
}
