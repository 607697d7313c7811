/*
 * Shows a facility's class timetable as one swipeable page per day, with a tab strip of day views
 * above it. Loading is chained: the facility profile sets how many past and future days to show,
 * then the default filter loads, then events for that range load, and only then setupDayTabs
 * builds the pager adapter and attaches a DayView to each tab. Picking a filter in
 * CalendarEventFilterFragment calls back into onFilterChosen, which saves the filter and rebuilds
 * the tabs from the days already loaded. The adapter keeps a map of live day fragments so refresh
 * requests and permission results can be forwarded to them.
 */
package com.solnotor.mywellness.v2.features.classes.timetable

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.util.forEach
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.features.shared.widget.BadgeDrawable
import com.solnotor.mywellness.v2.features.shared.widget.DayView
import app.activity.BaseActivity
import analytics.Analytics
import com.solnotor.mywellness.v2.features.classes.filter.CalendarEventFilterFragment
import app.binding.CalendarEventsActivityBinding
import app.facility3.toFacilityModel
import model.CalendarDay
import analytics.AnalyticsTracker
import calendar.viewmodel.CalendarEventViewModel
import resource.ResultCallback
import ui.extensions2.ThemeUtils
import utils.DateUtils2
import utils.DialogUtils
import views.dimenPixelSize as getDimenPx
import views.invisible as makeInvisible
import views.visible as makeVisible
import java.util.Calendar
import java.util.Locale

class CalendarEventsActivity : BaseActivity(), CalendarEventFilterFragment.ChooseFilterListener {
    /**
     * Null until the default filter loads or one is chosen; the title, the badge and the pager
     * adapter all read it.
     */
    private var filter: CalendarEventFilter? = null

    // track for updating selected day view style at tab selection listener
    private var selectedTab: TabLayout.Tab? = null

    /**
     * Null until the options menu is created, so badge updates before that point do nothing.
     */
    private var filterMenuItem: MenuItem? = null

    private lateinit var binding: CalendarEventsActivityBinding

    /**
     * Kept so updateTitle can restore it when the filter stops being active.
     */
    private var title: String? = null

    private val viewModel: CalendarEventViewModel by lazy {
        ViewModelProvider(this)[CalendarEventViewModel::class.java]
    }

    /**
     * Replaced by each timetable load; its size is the number of pages and tabs.
     */
    private var days: List<CalendarDay> = ArrayList()

    /**
     * These are overwritten once the profile loads, and the fallbacks used there are 7 and 14, not
     * these starting values.
     */
    private var pastDays = 3
    private var futureDays = 7

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CalendarEventsActivityBinding.inflate(this.layoutInflater)
        this.setContentView(binding.root)
        this.setupToolbar(binding.toolbar, true)
        // An empty or missing title extra falls back to the default class calendar string.
        title = this.intent.getStringExtra(KEY_TITLE)
            ?.takeUnless { it.isEmpty() }
            ?: this.getString(R.string.class_calendar)
        val actionBar = this.supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(title)
        }

        // tracking
        if (this.intent.getBooleanExtra(KEY_FROM_QUICK_ACTION, false)) {
            Analytics.getInstance().logEvent(
                "quickAction",
                mapOf(
                    "name" to 1,
                )
            )
        }

        binding.tabs.setBackgroundColor(appTheme.primaryColor)
        // setupWithViewPager creates one tab per adapter page, which is why setupDayTabs attaches
        // custom views only after it sets the adapter.
        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.tabs.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tabs have no custom view until setupDayTabs runs; the previously selected
                    // DayView is cleared before the new one is marked.
                    if (tab.customView != null) {
                        (selectedTab?.customView as? DayView)?.setDaySelected(false)
                        updateSelectedDate(tab)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            }
        )

        // facility classes time interval
        viewModel.getUserProfile(this).observe(
            this,
            object : ResultCallback<FacilityPublicProfile>() {
                override fun onLoading() {
                    binding.content.makeInvisible()
                    binding.loadingView.makeVisible()
                }

                override fun onSuccess(data: FacilityPublicProfile) {
                    // A non-positive value from the profile means "unset", so a pastDays of 0
                    // becomes 7.
                    pastDays = if (data.pastDays > 0) data.pastDays else 7
                    futureDays = if (data.futureDays > 0) data.futureDays else 14
                    // The filter is loaded only after pastDays and futureDays are set, because
                    // loadTimetable reads them.
                    loadFilter()
                }

                override fun onError(
                    faultResult: FacilityPublicProfile?,
                    message: String,
                ) {
                    showGenericError()
                }
            }
        )

        // Facility data
        loadFacilityData()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only fragments that are currently instantiated are in the adapter's map, so only those
        // get onRefresh.
        if ((requestCode == 112 || requestCode == 122) &&
            resultCode == Activity.RESULT_OK
        ) {
            (binding.viewPager.adapter as? DayPagerAdapter)
                ?.fragments?.forEach { _, fragment ->
                    fragment.onRefresh()
                }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.activity_calendar_events, menu)

        filterMenuItem = menu.findItem(R.id.action_classes_filter_count)
        // loadFilter may finish before the menu exists, so the badge is drawn again here once the
        // item is available.
        updateFilterBadge()

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                this.finish()
                true
            }

            R.id.action_classes_filter -> {
                Analytics.getInstance().logAction("classMyFilters")
                // Passes the current filter id, or an empty string when no filter is loaded yet.
                CalendarEventFilterFragment.newInstance(
                    filter?.id.orEmpty()
                ).show(supportFragmentManager, CalendarEventFilterFragment::class.java.name)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        (binding.viewPager.adapter as? DayPagerAdapter)
            ?.fragments
            ?.forEach { _, fragment ->
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
    }

    private fun loadFacilityData() {
        // Online, the user's facilities are fetched and handed to updateFacilities; offline, only
        // chain users observe their chain's facilities, and that observer ignores the value;
        // offline non-chain users load nothing.
        if (DialogUtils.isConnected(this)) {
            // Retrieve all facilities of the user
            viewModel.getFacilityItems(this).observe(
                this,
                object : ResultCallback<List<FacilityItem>>() {
                    override fun onSuccess(data: List<FacilityItem>) {
                        viewModel.updateFacilities(this@CalendarEventsActivity, data.map { it.toFacilityModel() })
                    }
                }
            )
        } else if (AnalyticsTracker.isChain()) {
            viewModel.getChainFacilities(this, AnalyticsTracker.SELECTED_FACILITY_CHAIN_ID).observe(this) {}
        }
    }

    private fun loadFilter() {
        viewModel.getDefaultFilter(
            this@CalendarEventsActivity,
            AnalyticsTracker.SELECTED_FACILITY_ID,
            getString(R.string.class_filter_my_club)
        ).observe(
            this,
            object : ResultCallback<CalendarEventFilter>() {
                override fun onLoading() {
                    binding.content.makeInvisible()
                    binding.loadingView.makeVisible()
                }

                // The filter is stored first because the title, the badge and the adapter created
                // by loadTimetable all read it.
                override fun onSuccess(data: CalendarEventFilter) {
                    filter = data
                    updateTitle()
                    updateFilterBadge()
                    loadTimetable()
                }
            }
        )
    }

    private fun updateTitle() {
        if (filter?.isActive == true) {
            supportActionBar?.setTitle(filter?.name.orEmpty())
        } else {
            supportActionBar?.setTitle(title)
        }
    }

    private fun updateSelectedDate(tab: TabLayout.Tab?) {
        selectedTab = tab
        // The tab is stored even when it has no DayView, and the method then returns early.
        val v = tab?.customView as? DayView ?: return
        // update the day view
        v.setDaySelected(true)

        // update the selected date
        val date = v.day.date
        val formattedDate = DateUtils2.format(date, "EEEE, dd MMMM")
        // Upper-cases the first character and lower-cases the rest, so "MONDAY, 05 MARCH" becomes
        // "Monday, 05 march".
        val capitalizeDate =
            formattedDate.substring(0, 1).uppercase(Locale.getDefault()) +
                formattedDate.substring(1).lowercase(Locale.getDefault())

        binding.ptsDayValue.text = capitalizeDate
    }

    private fun setupDayTabs() {
        // A new adapter is built on every call, so all pages are recreated with the current days
        // and filter.
        binding.viewPager.adapter =
            DayPagerAdapter(this.supportFragmentManager).apply {
                facilityId = AnalyticsTracker.SELECTED_FACILITY_ID
                days = this@CalendarEventsActivity.days
                filter = this@CalendarEventsActivity.filter
            }

        // Cleared so the tab listener never tries to deselect a view that belonged to the old
        // tabs.
        this.selectedTab = null
        for ((i, day) in days.withIndex()) {
            val dayView = DayView(this)
            dayView.setColors(appTheme.dayColors)
            dayView.setDay(day)

            val tab = binding.tabs.getTabAt(i)
            tab?.setCustomView(dayView)

            // If today is at index 3, setCurrentItem selects that tab and the listener updates the
            // date; index 0 is already selected, so it is handled directly. If no day is today, no
            // DayView is marked here.
            if (DateUtils.isToday(day.date.time)) {
                // the first tab is already selected, so the listener won't update the date
                if (i == 0) {
                    updateSelectedDate(binding.tabs.getTabAt(i))
                }

                binding.viewPager.setCurrentItem(i, true)
            }
        }
    }

    /**
     * Every call in this class uses the default, which is only the selected facility.
     */
    private fun loadTimetable(facilityIds: Array<String> = arrayOf(AnalyticsTracker.SELECTED_FACILITY_ID)) {
        viewModel.getEventsInRange(
            this,
            facilityIds,
            pastDays,
            futureDays
        )
            .observe(
                this,
                object : ResultCallback<List<CalendarDay>>() {
                    override fun onLoading() {
                        binding.content.makeInvisible()
                        binding.loadingView.makeVisible()
                    }

                    override fun onSuccess(data: List<CalendarDay>) {
                        days = data
                        binding.loadingView.makeInvisible()
                        binding.content.makeVisible()
                        // Content is made visible before the tabs are built from the new days.
                        setupDayTabs()
                    }

                    override fun onError(
                        faultResult: List<CalendarDay>?,
                        message: String,
                    ) {
                        showGenericError()
                    }
                }
            )
    }

    private fun updateFilterBadge() {
        // An active filter with 2 activities, 1 room, a virtual type other than All, and 3
        // facilities for a chain user counts 2 + 1 + 1 + 3 = 7; an inactive filter counts 0.
        val activeFilterCount =
            if (filter?.isActive == true) {
                filter?.let {
                    it.activities.size + it.rooms.size + it.instructors.size + it.timeSlots.size +
                        (if (it.virtualType == CalendarEventFilter.VirtualType.All) 0 else 1) +
                        (if (AnalyticsTracker.isChain()) it.facilities.size else 0)
                } ?: 0
            } else {
                0
            }

        filterMenuItem?.let { filterMenuItem ->
            if (activeFilterCount > 0) {
                // A new badge view is built on each update; at zero the old action view stays, but
                // the item is hidden.
                val iv = ImageView(this)
                val padding = iv.getDimenPx(R.dimen.element_spacing_4dp)
                iv.setPadding(padding, padding, padding, padding)
                iv.minimumHeight = 100
                iv.minimumWidth = 100
                iv.setImageDrawable(
                    BadgeDrawable.builder()
                        .beginConfig()
                        .fontSize(12)
                        .width(24)
                        .textColor(ThemeUtils.getButtonTextColor(this))
                        .bold()
                        .height(24)
                        .endConfig()
                        .buildRound(
                            activeFilterCount.toString(),
                            ContextCompat.getColor(iv.context, R.color.tg_theme_button_background_color)
                        )
                )
                filterMenuItem.setActionView(iv)
            }
            filterMenuItem.isVisible = activeFilterCount > 0
        }
    }

    // region CalendarEventFilterFragment.ChooseFilterListener implementation

    override fun onFilterChosen(filter: CalendarEventFilter) {
        this.filter = filter
        // The start date is set to the current time before the filter is saved.
        this.filter?.startDate = Calendar.getInstance().time
        viewModel.saveFilter(
            this@CalendarEventsActivity,
            this.filter!!
        )
        // Tabs are rebuilt from the days already loaded, without fetching events again, so the new
        // adapter takes the new filter id.
        setupDayTabs()
        updateTitle()
        updateFilterBadge()
    }

    // endregion

    /**
     * Adapter providing one CalendarEventsFragment per day
     */
    // 1: only the current fragment is resumed
    private class DayPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        var facilityId: String = ""
        var days: List<CalendarDay> = ArrayList()
        var filter: CalendarEventFilter? = null
        /**
         * Live fragments keyed by page position, used to forward refresh calls and permission
         * results.
         */
        val fragments = SparseArray<CalendarEventsFragment>()

        override fun getItem(position: Int): CalendarEventsFragment {
            // Each page gets the facility id, the filter id (or an empty string) and that day's
            // date.
            val fragment = CalendarEventsFragment.newInstance(facilityId, filter?.id.orEmpty(), days[position].date)
            fragments.put(position, fragment)
            return fragment
        }

        override fun getCount(): Int = days.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = super.instantiateItem(container, position)
            (item as? CalendarEventsFragment)?.let { fragments.put(position, it) }
            return item
        }

        override fun destroyItem(
            container: ViewGroup,
            position: Int,
            obj: Any,
        ) {
            super.destroyItem(container, position, obj)
            // Keeps the map limited to pages that still exist.
            fragments.remove(position)
        }

        /**
         * Every page is treated as changed, so on a data change the pager drops and recreates all
         * pages instead of reusing them.
         */
        override fun getItemPosition(obj: Any): Int = POSITION_NONE
    }

    companion object {
        private const val KEY_TITLE = "title"

        private const val KEY_FROM_QUICK_ACTION = "args_from_quick_action"

        /**
         * Only the title extra is set; the quick-action flag read in onCreate is not set by this
         * method.
         */
        fun createIntent(
            context: Context,
            title: String,
        ): Intent = Intent(context, CalendarEventsActivity::class.java)
            .putExtra(KEY_TITLE, title)
    }
}
