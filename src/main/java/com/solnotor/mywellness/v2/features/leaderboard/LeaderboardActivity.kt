/*
 * Shows a paged leaderboard in a RecyclerView built from three stacked adapters: the user's own
 * entry on top, the loaded entries in the middle and a progress footer at the bottom. loadPage
 * asks the repository for 50 entries at a time and hands the result to pageCallback, which appends
 * them, recomputes hasMorePages and reveals the list. The loadingPage and hasMorePages flags are
 * shared by loadPage, the scroll listener and the callback, so a new request starts only after the
 * previous one succeeds or fails. The user's entry comes from JSON in the intent, or else from a
 * one-time fetch at the position the server reports.
 */
package com.solnotor.mywellness.v2.features.leaderboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter_extensions.items.ProgressItem
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener
import com.solnotor.mywellness.sdk.android.challenges.model.LeaderboardEntry as ChallengeEntry
import com.solnotor.mywellness.sdk.android.challenges.model.LeaderboardResponse
import app.activity.BaseActivity
import usermodel.Leaderboard
import databinding.ActivityLeaderboardBinding
import views.hide
import views.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import leaderboard2.LeaderboardItem
import leaderboard2.LeaderboardRepository
import resource.ResultCallback

class LeaderboardActivity : BaseActivity() {

    private lateinit var binding: ActivityLeaderboardBinding

    /**
     * ViewModelProvider returns the same instance for this activity across configuration changes.
     */
    private val viewModel: LeaderboardRepository by lazy {
        ViewModelProvider(this).get(LeaderboardRepository::class.java)
    }

    private val userAdapter = ItemAdapter<LeaderboardItem>()
    private val leaderboardAdapter = ItemAdapter<LeaderboardItem>()
    private val loadingAdapter = ItemAdapter<ProgressItem>()
    /**
     * Set by loadPage and cleared by either outcome of pageCallback, so requests never overlap.
     */
    private var loadingPage: Boolean = false
    private var hasMorePages: Boolean = true
    /**
     * Set by a parsed intent entry or by loadUserPosition, so the user's page is requested at most
     * once.
     */
    private var userLoaded: Boolean = false

    private val pageCallback = object : ResultCallback<LeaderboardResponse>() {

        override fun onStart() {
            // The full-screen loading view is used only while the list is still empty; later pages
            // show the footer instead.
            if (leaderboardAdapter.adapterItemCount == 0) {
                binding.loadingView.show()
                binding.recyclerView.hide()
            }
        }

        override fun onSuccess(data: LeaderboardResponse) {
            loadingPage = false
            loadingAdapter.clear()
            leaderboardAdapter.add(LeaderboardItem.createItems(data.items ?: emptyList()))
            // Each page is appended to the list, so more pages remain while the server's total
            // exceeds what is shown; e.g. count 120 with 50 shown gives true, and 120 shown gives
            // false.
            hasMorePages = data.count > leaderboardAdapter.adapterItemCount
            // A negative position skips the user fetch.
            val pos = data.userPosition.toInt()
            // The user's own entry is fetched once, the first time the server reports a position
            if (pos >= 0 && !userLoaded) {
                // On success loadUserPosition hides the loading view, so it stays visible until
                // the user's entry arrives.
                loadUserPosition(pos)
            } else {
                binding.loadingView.hide()
                binding.recyclerView.show()
            }
        }

        // A failed page ends the load, so a later scroll can ask for it again.
        override fun onError() {
            loadingPage = false
            loadingAdapter.clear()
            binding.loadingView.hide()
            binding.recyclerView.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeaderboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(binding.toolbar.toolbar, true, true, true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.isNestedScrollingEnabled = false
        // Adapter order fixes display order: user entry, then leaderboard rows, then the progress
        // footer.
        binding.recyclerView.adapter = FastAdapter.with<IItem<*, *>, ItemAdapter<out IItem<*, *>>>(listOf(userAdapter, leaderboardAdapter, loadingAdapter))
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator?.addDuration = 500

        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {

            override fun onLoadMore(currentPage: Int) {
                val activity = this@LeaderboardActivity

                // Shows a progress footer and requests the next page after the already loaded entries
                fun scrollToLoad() {
                    if (activity.hasMorePages && !activity.loadingPage) {
                        activity.loadingAdapter.add(ProgressItem().withEnabled(false))
                        // The offset is the count already shown; after two pages of 50 the next
                        // request starts at 100.
                        activity.loadPage(activity.leaderboardAdapter.adapterItemCount)
                    }
                }

                // Posting runs the check after the current scroll callback returns, so the
                // adapters are not changed mid-scroll.
                binding.recyclerView.post { scrollToLoad() }
            }
        })
        // Shows the user's entry passed as JSON in the intent, if it can be parsed
        CoroutineScope(Dispatchers.Default).launch {
            val user = try {
                val gson = Gson()
                val userJson = intent.getStringExtra("user")
                gson.fromJson(userJson ?: "", ChallengeEntry::class.java)
            } catch (ex: Exception) {
                null
            }
            if (user != null) {
                withContext(Dispatchers.Main) {
                    // This runs on the main thread, where pageCallback reads the flag, so an entry
                    // parsed before the first page result stops the extra user fetch.
                    userLoaded = true
                    userAdapter.clear()
                    userAdapter.set(LeaderboardItem.createItems(listOf(user), true))
                }
            }
        }
        // The first page starts at offset 0 and needs no scroll to trigger it.
        loadPage(0)
    }

    private fun loadPage(offset: Int) {
        if (!loadingPage && hasMorePages) {
            loadingPage = true
            // Observation is tied to this activity's lifecycle, and pageCallback receives onStart,
            // onSuccess or onError.
            viewModel.getLeaderboardPage(this, offset, 50).observe(this, pageCallback)
        }
    }

    private fun loadUserPosition(pos: Int) {
        // The flag is set before the request, so further page results do not start a second user
        // fetch.
        userLoaded = true
        viewModel.getUserPage(this, pos).observe(this, object : ResultCallback<LeaderboardResponse>() {
            override fun onSuccess(data: LeaderboardResponse) {
                userAdapter.clear()
                userAdapter.set(LeaderboardItem.createItems(data.items ?: emptyList(), true))
                binding.loadingView.hide()
                binding.recyclerView.show()
            }
        })
    }

    companion object Launcher {

        fun createIntent(context: Context, leaderboardSumUp: Leaderboard?): Intent {
            // The extra holds the entry whose position matches userPosition, or an empty string
            // when the leaderboard or a matching entry is absent.
            return Intent(context, LeaderboardActivity::class.java)
                .putExtra("user", leaderboardSumUp?.entries?.firstOrNull { it.position == leaderboardSumUp.userPosition }?.toJson() ?: "")
        }
    }
}
