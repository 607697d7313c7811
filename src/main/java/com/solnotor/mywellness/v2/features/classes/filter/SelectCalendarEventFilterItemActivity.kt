/*
 * Lets the user pick several values for one calendar-event filter type (facilities, room,
 * instructors or classes) and returns the choice to the caller. createIntent passes the type, the
 * current selection and the facility ids. onCreate checks the type, seeds selectedItems, shows a
 * loading view and then loads the options. Facilities come from a network fetch or, when offline,
 * from the selected chain, while the other types are gathered from events over the next two weeks.
 * onSelected keeps selectedItems in step with the list, and Save sends the type and the selection
 * back with RESULT_OK.
 */
package com.solnotor.mywellness.v2.features.classes.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.facility3.toFacilityModel
import app.launcher.CoreActivity
import utils.DateUtils2
import calendar.viewmodel.CalendarEventViewModel
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import decoration.ItemSpacingDecoration
import model.FacilityItemModel
import analytics.AnalyticsTracker
import resource.ResultCallback
import ui.selectstring.SelectStringItem
import utils.DialogUtils
import util.addDays
import views.dimenPixelSize as dimenPixels
import utils.ViewUtils.hide as hideView
import utils.ViewUtils.show as showView
import adapters.ActionPlanAdapter

class SelectCalendarEventFilterItemActivity : CoreActivity(), SelectStringItem.SelectListener {

    /**
     * The adapter is created once and gets a new list each time showItems runs.
     */
    private val itemAdapter = ActionPlanAdapter<SelectStringItem>()
    private var filterType: String? = null
    /**
     * A set, so a value is held at most once. It holds facility ids for the facilities type and
     * the shown strings for every other type.
     */
    private val selectedItems = mutableSetOf<String>()
    private lateinit var calendarEventViewModel: CalendarEventViewModel
    /**
     * Holds the facilities that remain after the hide list is applied. It stays empty until they
     * load, so name lookups in Save and onSelected find nothing before then.
     */
    private var facilityItems: List<FacilityItemModel> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_calendar_event_filter_item)
        filterType = intent.getStringExtra(EXTRA_TYPE)
        // A missing or blank type stops setup here, so the toolbar, the list and the Save listener
        // are never set up.
        if (filterType.isNullOrBlank()) {
            showError()
            return
        }
        val result = intent.getStringArrayExtra(EXTRA_RESULT)
        if (result != null) {
            selectedItems.addAll(result)
        }

        setupToolbarWithColor(
            findViewById<Toolbar>(R.id.toolbar),
            true,
            true,
            true
        )
        // An unknown type gets an empty title.
        val titleString = when (filterType) {
            FILTER_FACILITIES -> getString(R.string.class_filter_facilities)
            ROOM -> getString(R.string.class_filter_room)
            INSTRUCTORS -> getString(R.string.class_filter_staff)
            CLASSES -> getString(R.string.class_filter_category)
            else -> ""
        }
        supportActionBar?.setTitle(titleString)

        findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = LinearLayoutManager(context)

            val itemSpacing = dimenPixels(R.dimen.button_height)
            addItemDecoration(
                ItemSpacingDecoration(
                    itemSpacing,
                    false,
                    false
                ).includeEdges(true)
            )

            adapter = itemAdapter
            setHasFixedSize(true)

            itemAnimator?.apply {
                moveDuration = 500L
                removeDuration = 500L
                addDuration = 500L
                changeDuration = 500L
            }
        }
        // Content stays hidden behind the loading view until showItems swaps the two.
        hideView(findViewById(R.id.content))
        showView(findViewById(R.id.pageLoading))



        findViewById<View>(R.id.save).setOnClickListener {
            // Other types return their strings as they are. For facilities, each entry is matched
            // to a facility by name or id and replaced by that facility's id, and entries with no
            // match are dropped. For example, {"f1"} with a facility (id "f1", name "Gym A")
            // returns ["f1"].
            val resultFacilityIds: Collection<String> =
                if (filterType != FILTER_FACILITIES) {
                    selectedItems
                } else {
                    selectedItems.mapNotNull { name ->
                        facilityItems.firstOrNull { it.name == name || it.id == name }?.id
                    }
                }
            val resultArray = resultFacilityIds.toTypedArray()
            setResult(RESULT_OK, Intent().putExtra(EXTRA_TYPE, filterType).putExtra(EXTRA_RESULT, resultArray))
            finish()
        }

        calendarEventViewModel = ViewModelProvider(this).get(CalendarEventViewModel::class.java)

        if (filterType == FILTER_FACILITIES) {
            // Facilities load in one of three ways: from the network when connected, from the
            // selected chain when offline, or not at all, which shows an error.
            if (DialogUtils.isConnected(this)) {
                // 1. Tenta il fetch (refresh quando c'è rete)
                calendarEventViewModel.getFacilityItems(this)
                    .observe(this, object : ResultCallback<List<FacilityItem>>() {
                        override fun onSuccess(dataList: List<FacilityItem>) {
                        // This local list shadows the field, and applyFacilityFilter is what sets
                        // the field.
                        val facilityItems = dataList.map {
                            it.toFacilityModel()
                        }
                        calendarEventViewModel.updateFacilities(
                            this@SelectCalendarEventFilterItemActivity,
                            facilityItems
                        )

                        // Applica subito il filtro con i dati appena scaricati.
                        applyFacilityFilter(facilityItems)
                    }
                        override fun onError(data: List<FacilityItem>?, message: String) {
                            // Data that comes with an error is still shown through onSuccess, and
                            // only a null list shows the error view.
                            data?.let { onSuccess(it) } ?: showError()
                        }
                    })
            } else if (AnalyticsTracker.isFacilityChainSelected()) {
                // 2. Nessuna rete: carica i facility della catena selezionata
                val chainId = AnalyticsTracker.SELECTED_FACILITY_CHAIN_ID
                calendarEventViewModel.getChainFacilities(this, chainId)
                    .observe(this, object : ResultCallback<List<FacilityItemModel>>() {
                        override fun onSuccess(dataList: List<FacilityItemModel>) {
                        applyFacilityFilter(dataList)
                    }
                        override fun onError(data: List<FacilityItemModel>?, message: String) {
                            showError()
                        }
                    })
            } else {
                // 3. Nessuna rete e nessuna catena selezionata
                showError()
            }
        } else {
            // Filtri classes/instructors/room: derivati dagli eventi
            val facilities = intent.getStringArrayExtra(EXTRA_FACILITIES)
                ?: arrayOf(AnalyticsTracker.SELECTED_FACILITY_ID)

            // startDate and endDate come from separate now() calls, and addDays(13) is applied
            // only to endDate.
            val startDate = DateUtils2.now()
            val endDate = DateUtils2.now()
            endDate.addDays(13)

            calendarEventViewModel.getEventsBetweenDates(this, facilities, startDate, endDate, false)
                .observe(
                this,
                object : ResultCallback<List<CalendarEvent>>() {
                    override fun onSuccess(dataList: List<CalendarEvent>) {
                        val items = mutableSetOf<SelectStringItem.SelectStringData>()
                        dataList.forEach { event ->
                            val filterSelectString: String = when (filterType) {
                                CLASSES -> event.category
                                INSTRUCTORS -> event.instructor
                                ROOM -> event.room
                                else -> ""
                            }
                            // Blank values are skipped, and a row starts selected when its string
                            // is already in selectedItems.
                            if (filterSelectString.isNotBlank()) items.add(
                                SelectStringItem.SelectStringData(filterSelectString, "", selectedItems.contains(filterSelectString))
                            )
                        }
                        showItems(items)
                    }

                    override fun onError(data: List<CalendarEvent>?, message: String) {
                        data?.let { onSuccess(it) } ?: showError()
                    }
                }
            )
        }
    }


    private fun showItems(items: MutableSet<SelectStringItem.SelectStringData>) {
        // Rows are sorted by name, and this activity is passed to createList as the selection
        // listener.
        val sortedItems = items.sortedBy { it.name }
        showView(findViewById(R.id.content))
        hideView(findViewById(R.id.pageLoading))
        itemAdapter.setItems(SelectStringItem.createList(sortedItems, this))
    }
    private fun applyFacilityFilter(facilityItems: List<FacilityItemModel>) {
        // Facilities whose id is in the facilities_to_hide resource are left out. They are removed
        // before being stored, so later lookups by name only see facilities that are shown.
        val blacklist = resources.getStringArray(R.array.facilities_to_hide)
        this.facilityItems = facilityItems.filter {
            !blacklist.contains(it.id)
        }

        val mappedItems = this.facilityItems.map { item ->
            val name = item.name
            val id = item.id
            // The row shows the name, but whether it starts selected is checked against the id.
            SelectStringItem.SelectStringData(name, "", selectedItems.contains(id), true)
        }
        showItems(mappedItems.toMutableSet())
    }

    override fun onSelected(data: SelectStringItem.SelectStringData) {
        if (filterType == FILTER_FACILITIES) {
            // The row name is turned back into a facility id. With no match, "" is added or
            // removed. Save is enabled only while at least one entry is selected, and this check
            // runs only for facilities.
            val facilityId = facilityItems.firstOrNull { it.name == data.name || it.id == data.name }?.id ?: ""
            if (data.selected) {
                selectedItems.add(facilityId)
            } else {
                selectedItems.remove(facilityId)
            }
            findViewById<View>(R.id.save).isEnabled = selectedItems.isNotEmpty()
        } else {
            if (data.selected) {
                selectedItems.add(data.name)
            } else {
                selectedItems.remove(data.name)
            }
        }
    }

    companion object {

        /**
         * EXTRA_TYPE and EXTRA_RESULT are used in both the request and the result, so the caller
         * gets back the type along with its new selection.
         */
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_RESULT = "result"
        private const val EXTRA_FACILITIES = "facilities"

        private const val FILTER_FACILITIES = "filter_facilities"
        private const val ROOM = "room"
        private const val INSTRUCTORS = "instructors"
        private const val CLASSES = "classes"

        /**
         * For the facilities type, a row starts selected only when its id is in selectedString.
         */
        fun createIntent(context: Context, type: String, facilities: Array<String>, selectedString: Array<String>): Intent {
            return Intent(context, SelectCalendarEventFilterItemActivity::class.java)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_RESULT, selectedString)
                .putExtra(EXTRA_FACILITIES, facilities)
        }
    }

}
