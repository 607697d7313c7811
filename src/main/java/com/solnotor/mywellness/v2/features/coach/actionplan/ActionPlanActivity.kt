/*
 * Shows a pager with one tab per action plan day and the done count of the selected day. countDays
 * asks CoachViewModel for the counts of DAYS days before and after today. The first answer builds
 * the pager through showDays; later answers only replace days and refresh the count line.
 * onActionPlanDone runs when an action is marked done or undone, and it starts countDays again.
 */
package com.solnotor.mywellness.v2.features.coach.actionplan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import actionplan.ActionPlanItem
import app.actionplan.ActionPlanDayCount
import app.activity.BaseActivity
import app.binding.ActionPlanBinding
import app.coach.CoachViewModel
import app.coach.ui.ActionPlanDailyFragment
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import resource.ResultCallback
import utils.DateUtils2
import utils.ViewUtils

/**
 * The coach's daily action plan (J46): a tab a day, from a week ago to a week ahead, each listing
 * the day's actions (ActionPlanDailyFragment) with how many were done; it opens on today. An action
 * marked done or undone counts the days again.
 */
class ActionPlanActivity : BaseActivity(), ActionPlanItem.OnActionPlanListener {

    private lateinit var binding: ActionPlanBinding
    /**
     * Empty until the first load. showDays runs only while it is empty, which keeps the pager from
     * being rebuilt on each recount.
     */
    private var days: List<ActionPlanDayCount> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActionPlanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(binding.toolbar, true, true, true)
        supportActionBar?.title = getString(R.string.actionplan_title)
        countDays()
    }

    /**
     * Each done or undone change asks for all the counts again rather than adjusting one day
     * locally.
     */
    override fun onActionPlanDone(actionPlan: UserActionPlan) = countDays()

    private fun countDays() {
        ViewModelProvider(this).get(CoachViewModel::class.java).getEvents(this, DAYS, DAYS)
            .observe(this, object : ResultCallback<List<ActionPlanDayCount>>() {
                override fun onSuccess(data: List<ActionPlanDayCount>) {
                    ViewUtils.hide(binding.loadingView)
                    // Later loads swap the list that getCount, getPageTitle and onPageSelected
                    // read. Pages already created keep their date.
                    if (days.isEmpty()) showDays(data) else days = data
                    // The count of the page in view is refreshed. On the first load, showDays has
                    // already moved the pager to index DAYS.
                    showDoneCount(data[binding.viewPager.currentItem])
                }

                override fun onError(data: List<ActionPlanDayCount>?, message: String) {
                    showGenericError()
                }
            })
    }

    private fun showDays(loaded: List<ActionPlanDayCount>) {
        days = loaded
        // With this behaviour only the page in view is resumed; its neighbours stay merely
        // started.
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = days.size
            // Each page gets only its date and loads that day's actions itself.
            override fun getItem(position: Int): Fragment = ActionPlanDailyFragment.newInstance(days[position].date)
            // Tabs show the abbreviated weekday and the day of the month, for example "Mon 3".
            override fun getPageTitle(position: Int): CharSequence = DateUtils2.formatDate(days[position].date, "EEE d")
        }
        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showDoneCount(days[position])
        })
        // With the DAYS days before today at indexes 0 to 6, index 7 is today.
        binding.viewPager.currentItem = DAYS
    }

    private fun showDoneCount(day: ActionPlanDayCount) {
        // The plural form follows the count: 1 picks the singular form and 3 the plural one.
        binding.ptsDayValue.text = resources.getQuantityString(R.plurals.actionplan_done_count, day.count, day.count)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /** Days shown before and after today. */
        private const val DAYS = 7

        fun createIntent(context: Context): Intent = Intent(context, ActionPlanActivity::class.java)
    }
}
