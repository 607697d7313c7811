/*
 * Shows a paged leaderboard for the race whose id arrives in the intent. onCreate checks the id,
 * builds the list from result items plus a placeholder adapter of progress rows, looks up the user
 * id on a background thread and requests the first page. Every request is observed by one shared
 * callback. On success, the callback appends the entries, decides whether more pages exist by
 * comparing the entry count with pageSize, and adds the endless-scroll listener after the first
 * success; that listener then requests later pages. isLoading keeps at most one request in flight.
 */
package com.solnotor.mywellness.user.youractivity.races

import auth.AccountUtils
import app.activity.BaseActivity
import utils.ResourceUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RaceResultBinding
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import common.AppExecutors
import resource.ResultCallback
import listadapter.ItemListAdapter
import com.mikepenz.fastadapter_extensions.items.ProgressItem
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener
import raceresults.RaceResultItem
import raceresults.RaceResultViewModel

internal class RaceResultActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other use.
     */
    private lateinit var binding: RaceResultBinding

    /**
     * True from the moment a request is sent until the callback clears it; loadPage ignores calls
     * meanwhile.
     */
    private var isLoading = false
    /**
     * Makes sure the scroll listener is added only once.
     */
    private var isLoaded = false
    /**
     * Empty until loadUserId sets it on the background thread; passed to
     * RaceResultItem.fromEntries for each page.
     */
    private var userId = ""
    private var raceId = ""

    // Load 10 items at once
    private var pageSize = 10

    // Set as dummy page to allow first fetch
    private var hasMorePages = true

    private val items = ItemListAdapter<RaceResultItem>()
    /**
     * Holds the progress row shown as the list's placeholder while another page loads.
     */
    private val loadingItems = ItemListAdapter<ProgressItem>()

    private val viewModel: RaceResultViewModel by lazy {
        ViewModelProvider(/* owner = */ this).get(/* modelClass = */ RaceResultViewModel::class.java)
    }

    private val leaderboardCallback = LeaderboardCallback()

    private var pagingListener = PagingListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RaceResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes an empty string, so the single isEmpty check covers both cases.
        val extraRaceId = intent.getStringExtra(EXTRA_RACE_ID) ?: ""
        this.raceId = extraRaceId

        if (raceId.isEmpty()) {
            Log.e(
                /* tag = */ getScreenName(),
                /* msg = */
                "Race Id is null unable to show the activity"
            )
            showErrorAndFinish()
            // Return is needed so that the toolbar, list and loading are not set up for an
            // activity that is finishing.
            return
        }

        setupToolbarWithColor(
            toolbar = binding.toolbar.toolbar,
            tintText = true,
            tintHomeIcon = true,
            displayHomeAsUp = true
        )

        with(binding.raceList) {
            layoutManager = LinearLayoutManager(this@RaceResultActivity)
            isNestedScrollingEnabled = false
            adapter = ResourceUtils.createAdapter(
                listItems = items, placeholder = loadingItems
            )
            setHasFixedSize(true)
            itemAnimator?.addDuration = 500L
        }

        // The account lookup runs off the main thread.
        AppExecutors.background()
            .execute {
                loadUserId()
            }

        showLoading()
        loadPage(page = 0)
    }

    private fun showErrorAndFinish() {
        Toast.makeText(/* context = */ this, /* resId = */ R.string.common_generic_error, /* duration = */ Toast.LENGTH_SHORT)
            .show()
        finish()
    }

    fun loadPage(page: Int) {
        // While a request is pending, or after a short page set hasMorePages to false, the call
        // does nothing.
        if (!isLoading && hasMorePages) {
            isLoading = true
            // Each call creates a new LiveData, observed with the activity as lifecycle owner and
            // the same callback object.
            viewModel.getLeaderboard(
                this@RaceResultActivity,
                raceId,
                page + 1,
                pageSize + page
            ).observe(
                /* owner = */ this@RaceResultActivity,
                /* observer = */ leaderboardCallback
            )
        }
    }

    private fun loadUserId() {
        // If getAccount returns null, the method returns early and userId stays empty; a null from
        // getAccountId also gives an empty string.
        userId = AccountUtils.getAccountId(
            this@RaceResultActivity,
            AccountUtils.getAccount(this@RaceResultActivity) ?: return
        ) ?: ""
    }

    private inner class PagingListener : EndlessRecyclerOnScrollListener(loadingItems) {
        override fun onLoadMore(currentPage: Int) {
            if (hasMorePages && !isLoading) {
                // Clear and add leave exactly one disabled progress row, even if onLoadMore fires
                // repeatedly.
                loadingItems.clear()
                loadingItems.add(
                    *arrayOf(
                        ProgressItem().withEnabled(false)
                    )
                )
                // The argument is the number of loaded items, not a page number: after one full
                // page of 10 it is 10.
                loadPage(page = items.size())
            }
        }
    }

    private inner class LeaderboardCallback : ResultCallback<ActivityLeaderboard>() {
        override fun onError(data: ActivityLeaderboard?, message: String) {
            // Progress rows are removed on error too. If some results are already shown they stay
            // and the screen remains open; only an empty list closes it.
            isLoading = false
            loadingItems.clear()

            if (items.size() == 0) {
                showErrorAndFinish()
            }
        }

        override fun onSuccess(data: ActivityLeaderboard) {
            isLoading = false
            loadingItems.clear()
            // With pageSize 10, a page of 10 entries keeps paging on and a page of 7 stops it. If
            // the total is an exact multiple of 10, one more request returns 0 entries and sets
            // this to false.
            hasMorePages = (data.entries).size == pageSize
            items.add(RaceResultItem.fromEntries(data.entries, userId))

            // The listener is added only after the first success, so scrolling cannot start loads
            // before the first page arrives.
            if (!isLoaded) {
                isLoaded = true
                binding.raceList.addOnScrollListener(
                    pagingListener
                )
            }
            hideLoading()
        }
    }

    companion object {
        /**
         * The key shared by newIntent and onCreate.
         */
        private const val EXTRA_RACE_ID = "RaceId"

        @JvmStatic
        fun newIntent(raceId: String, context: Context): Intent =
            Intent(/* packageContext = */ context, /* cls = */ RaceResultActivity::class.java).putExtra(
                /* name = */ EXTRA_RACE_ID,
                /* value = */ raceId
            )
    }
}
