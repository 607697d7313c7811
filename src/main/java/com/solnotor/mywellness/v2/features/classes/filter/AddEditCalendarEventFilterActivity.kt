/*
 * Builds one CalendarEventFilter in memory, starting from the selected facility, and edits it
 * through picker screens. pickItems and pickVirtual copy the pickers' results into the filter, and
 * the time-slot taps toggle its hours. Every change ends in showFilter, which redraws all the rows
 * from the filter. save names the filter, marks it active and locked, and stores it through the
 * view model. On success it returns the filter's id under EXTRA_FILTER_ID.
 */
package com.solnotor.mywellness.v2.features.classes.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsTracker
import app.binding.ActivityAddEditCalendarEventFilterBinding
import app.launcher.CoreActivity
import calendar.viewmodel.CalendarEventViewModel
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventFilterTypeView
import resource.ResultCallback
import utils.ViewUtils

/**
 * A new timetable filter: its name, the classes (categories), facilities, instructors, rooms and
 * virtual kind it keeps, each picked on its own screen from its row, and the times of day (a
 * quarter of the day each) it keeps. Save stores it as one of the member's filters and hands its
 * id back to the filter sheet.
 */
class AddEditCalendarEventFilterActivity : CoreActivity() {

    private lateinit var binding: ActivityAddEditCalendarEventFilterBinding
    /**
     * The selected facility is both the filter's own facility and the single entry of its facility
     * list.
     */
    private val filter = CalendarEventFilter().apply {
        facilityId = AnalyticsTracker.SELECTED_FACILITY_ID
        facilityIds = listOf(AnalyticsTracker.SELECTED_FACILITY_ID)
    }

    /** The item pickers echo their type back with the values picked. */
    private val pickItems = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val values = result.data?.getStringArrayExtra("result")?.toList()
        // A cancelled or empty result leaves the filter as it was.
        if (result.resultCode != Activity.RESULT_OK || values == null) return@registerForActivityResult
        // The echoed type decides which list is replaced; an unknown type changes nothing, but the
        // rows are still redrawn.
        when (result.data?.getStringExtra("type")) {
            CLASSES -> filter.activities = values
            // An empty pick is ignored, so the facility list, which starts with one entry, is
            // never emptied.
            FACILITIES -> if (values.isNotEmpty()) filter.facilityIds = values
            INSTRUCTORS -> filter.instructors = values
            ROOM -> filter.rooms = values
        }
        showFilter()
    }

    private val pickVirtual = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        SelectCalendarEventVirtualFilterActivity.getVirtualType(result.data)?.let { filter.virtualType = it }
        showFilter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddEditCalendarEventFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(binding.toolbar, true, true, true)
        supportActionBar?.setTitle(R.string.class_filter_new)
        ViewUtils.hide(binding.pageLoading)

        // Each picker gets the filter's current facilities along with the values already picked
        // for that row.
        fun pick(type: String, selected: List<String>) = pickItems.launch(
            SelectCalendarEventFilterItemActivity.createIntent(this, type, filter.facilityIds.toTypedArray(), selected.toTypedArray())
        )
        binding.filterClasses.setOnClickListener { pick(CLASSES, filter.activities) }
        binding.filterFacilities.setOnClickListener { pick(FACILITIES, filter.facilityIds) }
        binding.filterInstructors.setOnClickListener { pick(INSTRUCTORS, filter.instructors) }
        binding.filterRoom.setOnClickListener { pick(ROOM, filter.rooms) }
        binding.filterVirtual.setOnClickListener {
            pickVirtual.launch(SelectCalendarEventVirtualFilterActivity.createIntent(this, filter.virtualType))
        }
        binding.filterTimeValue.setText(R.string.class_filter_time)
        timeSlots().forEach { (slot, hours) ->
            slot.setOnClickListener {
                // The tap removes the slot's six hours if all of them are kept, and adds them
                // otherwise. For example, with hours [6, 7] a morning tap adds 6..11, giving [6,
                // 7, 6, 7, 8, 9, 10, 11]. Subtracting a set removes every copy, so one more tap
                // clears them all.
                filter.timeSlots = if (filter.timeSlots.containsAll(hours)) filter.timeSlots - hours.toSet() else filter.timeSlots + hours
                showFilter()
            }
        }
        binding.filterSave.setOnClickListener { save() }
        showFilter()
    }

    /** Each time of day's slot with the start hours it keeps: from 6, 12, 18 and 0 o'clock, six hours each. */
    private fun timeSlots(): List<Pair<View, List<Int>>> = listOf(
        binding.filterMorning to (6..11).toList(),
        binding.filterAfternoon to (12..17).toList(),
        binding.filterEvening to (18..23).toList(),
        binding.filterNight to (0..5).toList()
    )

    /** Each row tells what the filter keeps: how many values, and which. */
    private fun showFilter() {
        // This local helper sets a row's info text and its round count, and hides the count when
        // there are no values.
        fun CalendarEventFilterTypeView.show(values: List<String>, info: String = values.joinToString(", ")) {
            setInfoText(info)
            setRoundIndicatorText(values.size.toString())
            if (values.isEmpty()) hideIndicator() else showIndicator()
        }
        binding.filterClasses.show(filter.activities)
        // The facilities row shows only its count, with empty info text.
        binding.filterFacilities.show(filter.facilityIds, "")
        binding.filterInstructors.show(filter.instructors)
        binding.filterRoom.show(filter.rooms)
        binding.filterVirtual.setInfoText(getString(when (filter.virtualType) {
            CalendarEventFilter.VirtualType.All -> R.string.class_filter_virtual_all
            CalendarEventFilter.VirtualType.Virtual -> R.string.class_filter_virtual_virtual
            CalendarEventFilter.VirtualType.NotVirtual -> R.string.class_filter_virtual_not_virtual
            CalendarEventFilter.VirtualType.Live -> R.string.class_filter_virtual_live
        }))
        listOf(
            Triple(binding.filterMorningValueTop, binding.filterMorningValueBottom, 6),
            Triple(binding.filterAfternoonValueTop, binding.filterAfternoonValueBottom, 12),
            Triple(binding.filterEveningValueTop, binding.filterEveningValueBottom, 18),
            Triple(binding.filterNightValueTop, binding.filterNightValueBottom, 0)
        ).forEach { (top, bottom, from) ->
            top.text = "%02d:00".format(from)
            // The end hour wraps past midnight: evening gives (18 + 6) % 24 = 0, shown as "00:00".
            bottom.text = "%02d:00".format((from + 6) % 24)
        }
        // A slot the filter keeps stands out; the others are dimmed.
        timeSlots().forEach { (slot, hours) -> slot.alpha = if (filter.timeSlots.containsAll(hours)) 1f else 0.4f }
    }

    /** Stores the filter as one the member made (locked), in use, under its name or what it keeps. */
    private fun save() {
        // The typed name is used, trimmed, if there is one. Otherwise the classes, instructors and
        // rooms are joined; for example [Yoga] and [Studio A] give "Yoga, Studio A". With none of
        // those, the new-filter title is used. Facilities are never part of the name.
        filter.name = binding.filterName.text?.toString().orEmpty().trim().ifEmpty {
            (filter.activities + filter.instructors + filter.rooms).joinToString(", ").ifEmpty { getString(R.string.class_filter_new) }
        }
        filter.setIsActive(true)
        filter.setIsLocked(true)
        // Only success is handled here; otherwise the page stays open.
        ViewModelProvider(this)[CalendarEventViewModel::class.java].saveFilter(this, filter)
            .observe(this, object : ResultCallback<Boolean>() {
                override fun onSuccess(data: Boolean) {
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_FILTER_ID, filter.id))
                    finish()
                }
            })
    }

    companion object {
        /**
         * The filter sheet reads the saved filter's id under this key.
         */
        const val EXTRA_FILTER_ID = "filterId"

        // The pickers' types (SelectCalendarEventFilterItemActivity).
        private const val CLASSES = "classes"
        private const val FACILITIES = "filter_facilities"
        private const val INSTRUCTORS = "instructors"
        private const val ROOM = "room"

        fun createIntent(context: Context): Intent = Intent(context, AddEditCalendarEventFilterActivity::class.java)
    }
}
