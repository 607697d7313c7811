/*
 * Shows a list of the user's credit items, drives the loading, empty and error states, and lets
 * the user start a credit purchase. onCreate wires the adapter and listeners, then calls
 * loadCredits, which shows a loading view and asks CreditPackageViewModel for a list of TypedItem
 * results. A success swaps between the empty view and the RecyclerView and sets the toolbar add
 * action's visibility. A failure shows an error dialog that closes the screen. The add action, the
 * empty-view button and the adapter's empty action all open the same credit-only purchase dialog,
 * and pull-to-refresh clears the list and reloads.
 */
package com.solnotor.mywellness.v2.features.credit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.livedata.observeOnceOwned
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.alsalor.ProductPurchasableDialogFragment
import app.activity.BaseActivity
import decoration.ItemSpacingDecoration
import display.DisplayUtils.dpToPx
import app.space.TypedItem
import ke.Purchase2
import app.binding.UserCreditListBinding
import credit.CreditPackageViewModel
import pp.CreditRecyclerAdapter
import app.credit.view.CreditAvailableItemModelView
import app.credit.view.PackageSpentModelView
import ui.extensions2.showErrorDialog
import utils.ViewUtils
import app.network.api.errorMessage
import app.network.api.isSuccess

class UserCreditListActivity : BaseActivity() {

    companion object {

        /**
         * No extras are passed, because the screen loads its own data through the view model.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, UserCreditListActivity::class.java)
        }
    }

    private val viewModel: CreditPackageViewModel by viewModels()
    private lateinit var creditRecyclerAdapter: CreditRecyclerAdapter
    /**
     * This stays null until onCreateOptionsMenu runs. If a result arrives before the menu exists,
     * the safe calls in loadCredits skip the visibility change.
     */
    private var addMenuItem: MenuItem? = null
    private lateinit var binding: UserCreditListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserCreditListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbarLayout.toolbar, true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Only two callbacks act: the empty action reuses the add dialog, and a credit item opens
        // its purchase detail. Spent-package clicks are ignored.
        creditRecyclerAdapter = CreditRecyclerAdapter(object : CreditRecyclerAdapter.Listener {
            override fun onEmptyAction() {
                showFilterDialog()
            }

            override fun onCreditItemClick(item: CreditAvailableItemModelView) {
                navigateToCreditDetail(item.purchase)
            }

            override fun onPackageSpentClick(item: PackageSpentModelView) {
                // No use case
            }
        })
        binding.recyclerView.adapter = creditRecyclerAdapter
        // The 25 dp spacing is converted to pixels because the decoration takes a pixel value.
        binding.recyclerView.addItemDecoration(
            ItemSpacingDecoration(
                dpToPx(25)
            )
        )

        binding.emptyView.creditEmptyButton.setOnClickListener(::onAddButtonClick)
        binding.swipeRefresh.setOnRefreshListener(::onRefreshRequested)

        loadCredits()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_user_credit_list, menu)
        addMenuItem = menu.findItem(R.id.actionAdd)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionAdd) {
            showFilterDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onAddButtonClick(view: View?) {
        showFilterDialog()
    }

    /**
     * The old items are cleared first so they are not shown during the reload. The swipe spinner
     * stops at once because loadingView shows progress instead.
     */
    private fun onRefreshRequested() {
        creditRecyclerAdapter.setItems(emptyList())
        binding.swipeRefresh.isRefreshing = false
        loadCredits()
    }

    private fun showFilterDialog() {
        ProductPurchasableDialogFragment.newInstance(
            "filter_only_credit", ProductPurchasableDialogFragment.InfoBundle(
                onlyCredits = true
            )
        )
            .show(supportFragmentManager, "ProductPurchasableDialogFragment")
    }

    private fun navigateToCreditDetail(purchase: Purchase2) {
        startActivity(UserCreditActivity.intentForPurchase(this, purchase))
    }

    /** A list that failed to load leaves nothing to show: the screen closes. */
    private fun onErrorDismissed() = finish()

    private fun loadCredits() {
        ViewUtils.show(binding.loadingView)
        viewModel.getCreditPurchaseModelViewListLiveData(this)
            .observeOnceOwned(this, { result ->
                if (result.isSuccess()) {
                    // A null list counts as empty, so it takes the empty-view branch rather than
                    // failing.
                    val items: List<TypedItem> = result.data ?: emptyList()
                    if (items.isNotEmpty()) {
                        // The add action stays hidden while the list holds a placeholder "empty" item
                        addMenuItem?.isVisible = items.none { it.type == "empty" }
                        ViewUtils.hide(binding.emptyView.getRoot())
                        ViewUtils.show(binding.recyclerView)
                    } else {
                        // With no items at all, the empty view's own button replaces the toolbar
                        // add action.
                        addMenuItem?.isVisible = false
                        ViewUtils.show(binding.emptyView.getRoot())
                        ViewUtils.hide(binding.recyclerView)
                    }
                    creditRecyclerAdapter.setItems(items)
                } else {
                    // On failure the adapter keeps whatever it held, and the list is not touched.
                    showErrorDialog(this, result.errorMessage()) { onErrorDismissed() }
                }
                // This runs on both the success and error paths, so the loading view never stays
                // up after a result.
                ViewUtils.hide(binding.loadingView)
            })
    }
}
