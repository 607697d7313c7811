/*
 * Shows a searchable, sectioned list of physical activities and lets the user pick one to open in
 * AddActivityActivity. onCreate sets up the toolbar, a PagingHelper on the RecyclerView and a
 * SectionAdapter. Header taps on the adapter toggle a category in ActivitiesViewModel, and item
 * taps launch the add screen. The screen then redraws from the view model's visibleSections and
 * refreshing streams. Search input goes to the view model, back first clears a selected category,
 * and a successful add result is handed back to the caller before this screen finishes.
 */
package com.solnotor.mywellness.v2.features.user.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import app.activity.BaseActivity
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.user.activity.add.AddActivityActivity
import app.binding.ActivityActivitiesBinding
import ui.extensions2.SearchMenuHelper
import ui.extensions2.ThemeUtils
import ui.extensions2.setCloseIcon
import paging.PagingHelper
import paging.SectionAdapter

class ActivitiesActivity : BaseActivity() {

    /**
     * ViewModelProvider is keyed on this activity, so the same view model and its loaded sections
     * survive configuration changes.
     */
    private val viewModel: ActivitiesViewModel by lazy {
        ViewModelProvider(this)[ActivitiesViewModel::class.java]
    }

    private lateinit var binding: ActivityActivitiesBinding

    private lateinit var pagingHelper: PagingHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityActivitiesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(
            binding.toolbarBinding.toolbar,
            tintText = true,
            tintHomeIcon = true,
            displayHomeAsUp = true
        )
        supportActionBar?.title = getString(R.string.record_activity_title)
        supportActionBar?.setCloseIcon(this)

        trackQuickAction()

        // This turns off only the pull gesture; the spinner is still driven through the refreshing
        // observer below.
        binding.refreshLayout.isEnabled = false

        pagingHelper = PagingHelper(binding.recyclerView)

        // The first lambda handles a header tap. toggleCategory returns true only when the tapped
        // category becomes selected, so only then is paging for it scheduled and a first page
        // requested at once. Tapping the selected category again just clears the selection without
        // loading.
        val adapter = SectionAdapter({
            pagingHelper.reset()
            if (viewModel.toggleCategory(it.category)) {
                pagingHelper.scheduleAction { viewModel.loadMore(it.category) }
                viewModel.loadMore(it.category)
            }
        }, {
            // Request code 30 must match the check in onActivityResult, or the result is ignored.
            startActivityForResult(AddActivityActivity.createIntent(this, it.physicalActivityId), 30)
        })
        binding.recyclerView.adapter = adapter

        viewModel.refreshing.observe(this) {
            binding.refreshLayout.isRefreshing = it
        }
        // This fires whenever the loaded sections, the search text or the selected category
        // change.
        viewModel.visibleSections.observe(this) {
            adapter.setSections(it)
            pagingHelper.reload()
        }

    }

    private fun trackQuickAction() {
        // The extra is set only by createQuickActionIntent, so plain launches send no event.
        if (intent.getBooleanExtra("args_from_quick_action", false)) {
            Analytics.tracker.instance.track(
                "quickAction",
                mapOf(Pair("name", 1))
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)

        val tintColor = ThemeUtils.getPrimaryColor(this)
        val searchView =
            SearchMenuHelper.setupSearchView(menu, R.id.search, tintColor, binding.toolbarBinding.toolbar)

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false for empty text lets SearchView apply its default handling.
                return viewModel.onQuerySubmit(query)
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return viewModel.onQueryTextChange(newText)
            }
        })

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result data is passed on unchanged, so whoever started this screen receives what
        // AddActivityActivity returned.
        if (requestCode == 30 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)

            finish()
        }
    }

    override fun onBackPressed() {
        // toggleCategory is called with no argument here. If a category is selected, it is cleared
        // and true comes back, so back returns to the all-sections view. With nothing selected it
        // returns false and the screen closes.
        if (viewModel.toggleCategory()) {
            pagingHelper.reset()
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, ActivitiesActivity::class.java)
        }

        /**
         * The extra makes trackQuickAction send the quickAction event when this intent starts the
         * screen.
         */
        fun createQuickActionIntent(context: Context): Intent {
            return createIntent(context)
                .putExtra("args_from_quick_action", true)
                .setAction("addactivity")
        }

    }

}
