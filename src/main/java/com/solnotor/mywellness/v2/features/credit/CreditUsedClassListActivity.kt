/*
 * Lists the units of one credit purchase that were spent, each with its name and date. getIntent
 * stores the purchase id under the extra key "id", and loadUsedClasses reads it on every load.
 * Each load shows the loading view and asks CreditPackageViewModel for the page. On success it
 * sets the toolbar title and a fresh UsedClassAdapter; on failure it shows an error dialog that
 * closes the screen.
 */
package com.solnotor.mywellness.v2.features.credit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.BaseActivity
import app.binding.CreditClassUsedItemBinding
import app.binding.CreditUsedClassListBinding
import app.credit.view.PackageSpentModelView
import app.livedata.observeOnceOwned
import app.network.api.errorMessage
import app.network.api.isSuccess
import credit.CreditPackageViewModel
import ui.extensions2.showErrorDialog
import views.hide
import views.show

/**
 * The classes a credit purchase was used for; its callers hand it the purchase id. One row a spent
 * unit (what, when), titled with the purchase's unit, from CreditPackageViewModel; a pull reloads.
 */
class CreditUsedClassListActivity : BaseActivity() {

    companion object {
        fun getIntent(context: Context, purchaseId: String): Intent =
            Intent(context, CreditUsedClassListActivity::class.java).putExtra("id", purchaseId)
    }

    private lateinit var binding: CreditUsedClassListBinding
    private val viewModel: CreditPackageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreditUsedClassListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(binding.toolbarBinding.toolbar, true, true, true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The swipe spinner is stopped at once, and the screen's own loading view shows progress
        // instead.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            loadUsedClasses()
        }
        loadUsedClasses()
    }

    private fun loadUsedClasses() {
        binding.loadingView.show()
        // This reads the same extra key that getIntent writes.
        viewModel.getPackageSpentCreditItemModelViewListLiveData(this, intent.getStringExtra("id").orEmpty())
            .observeOnceOwned(this) { result ->
                binding.loadingView.hide()
                val page = result.data
                // A load counts as successful only with both a success status and a page; anything
                // else takes the error branch.
                if (result.isSuccess() && page != null) {
                    supportActionBar?.title = page.pageTitle
                    // A new adapter is set on each load, so the rows are replaced rather than
                    // merged.
                    binding.recyclerView.adapter = UsedClassAdapter(page.itemList)
                } else {
                    // Closing the dialog finishes the activity, because there is nothing to show
                    // without the page.
                    showErrorDialog(this, result.errorMessage()) { finish() }
                }
            }
    }

    private class UsedClassAdapter(private val items: List<PackageSpentModelView>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(CreditClassUsedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // bind wraps the row view that is already inflated, so binding creates no new views.
            CreditClassUsedItemBinding.bind(holder.itemView).apply {
                creditSpentNameLabel.text = items[position].creditName
                creditSpentDateLabel.text = items[position].dateLabel
            }
        }
    }
}
