/*
 * Shows a searchable list of time zones and hands the one the user taps back to the calling
 * screen. createIntent sends the current id under the "id" extra. onCreate reads that id, sets up
 * the list and loads the time zones through a newly built UserRepository2. The search field from
 * onCreateOptionsMenu narrows the list through the adapter's filter. A tap sets RESULT_OK with the
 * chosen id under the same "id" key and finishes.
 */
package com.solnotor.mywellness.v2.features.user.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.BaseActivity
import app.binding.SelectItemBinding
import app.sync.UserRepository2
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import entities.TimeZoneInfo
import items.TimeZoneItem
import api.ApiClient
import resource.ResultCallback
import ui.extensions2.tintSearchViewIcons
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

class SelectTimeZoneActivity : BaseActivity() {

    private lateinit var binding: SelectItemBinding
    private lateinit var searchView: SearchView

    private val adapter = FastItemAdapter<TimeZoneItem>()

    private var selectedId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarWithColor(binding.toolbar.toolbar, true, true, true)

        // Defaults to 0 when the caller sent no id.
        selectedId = intent.getIntExtra("id", 0)

        //-- Configure the RecyclerView
        val glm = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = glm
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter

        // Customize the default animator durations
        binding.recyclerView.itemAnimator?.apply {
            // Each of the four animations runs for 250 + 100 = 350 ms.
            this.removeDuration = 250 + 100
            this.addDuration = 250 + 100
            this.moveDuration = 250 + 100
            this.changeDuration = 250 + 100
        }

        //-- Configure the adapter matcher filter
        adapter.itemFilter.withFilterPredicate { item, query: CharSequence? ->
            item.details.name.contains(query.toString(), ignoreCase = true)
        }

        // -- Set the item selection listener
        adapter.withOnClickListener { view, viewHolder, item, selectedModel ->

            setResult(RESULT_OK, Intent().putExtra("id", item.details.id))
            // Finishing right after setResult returns the pick at once, and returning true marks
            // the click as handled.
            finish()

            true
        }

        UserRepository2(
            this,
            UserStorage(this),
            ApiClient(this, SdkVersionConfig.DEFAULT))
           .getTimeZones()
            .observe(this, object : ResultCallback<List<TimeZoneInfo>>() {
                override fun onError(data: List<TimeZoneInfo>?, message: String) {

                    // A failure that still carries a list is shown the same way as a success; only
                    // a null list leads to the error state.
                    if (data != null)
                        onSuccess(data)
                    else
                        showErrorState()
                }

                override fun onSuccess(data: List<TimeZoneInfo>) {

                    // Replaces all items, and selectedId goes to TimeZoneItem.fromList along with
                    // the data.
                    adapter.set(TimeZoneItem.fromList(data, selectedId))
                }
            })


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)

        val searchItem = menu.findItem(R.id.search)
        searchView = searchItem.actionView as SearchView
        searchView.tintSearchViewIcons()

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to the SearchView, since the list already
                // follows each text change.
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                // The predicate set in onCreate matches names that contain the typed text
                // regardless of case, so "ber" matches a name containing "Berlin".
                adapter.filter(s)
                return false
            }
        })

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up navigation sets no result, so the caller receives RESULT_CANCELED.
                finish()

                return true
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }


    companion object {
        fun createIntent(context: Context, selectedId: Int): Intent {
            return Intent(context, SelectTimeZoneActivity::class.java).putExtra("id", selectedId)
        }
    }
}
