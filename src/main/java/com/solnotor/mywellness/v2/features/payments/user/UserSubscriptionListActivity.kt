/*
 * Lists the user's purchases in an active section and an expired section, and opens the same
 * add-subscription dialog from the menu, the empty-view button and an in-list button item. Every
 * reload goes through retrieveUserSubscriptionList: on create, on pull-to-refresh, on a
 * local-change event, on result code 120 and on error retry. That call hands the view model's
 * result to ResultHandler, which either shows the empty state or launches buildList on an IO
 * coroutine in listScope. buildList sorts the items into sections and switches to the main thread
 * to update the adapter and the add menu item. onDestroy unregisters the change listener and
 * cancels listScope.
 */
package com.solnotor.mywellness.v2.features.payments.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.livedata.observeOnceOwned
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.alsalor.ProductPurchasableDialogFragment
import app.activity.BaseActivity
import analytics.Analytics
import decoration.ItemSpacingDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ke.Purchase2
import ke.isExpired
import app.binding.UserSubscriptionListBinding
import app.localchanges.LocalChangesManager
import payments.PaymentsViewModel
import resource.Resource
import ui.extensions2.ErrorDialogs
import views.hide
import views.show
import app.network.api.dataOf
import app.network.api.errorMessage
import app.network.api.isSuccess
import purchase.ui.PurchaseAdapter

class UserSubscriptionListActivity : BaseActivity() {
    private lateinit var binding: UserSubscriptionListBinding

    private lateinit var subscriptionAdapter: PurchaseAdapter
    /**
     * Stays null until onCreateOptionsMenu runs, so buildList updates it through a safe call and
     * skips the update if the menu does not exist yet.
     */
    private var addMenuItem: MenuItem? = null
    /**
     * With a SupervisorJob, one failed buildList does not cancel the scope, so later reloads can
     * still launch.
     */
    private val listScope = CoroutineScope(SupervisorJob())

    private val viewModel by lazy { ViewModelProvider(this).get(PaymentsViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = UserSubscriptionListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar.toolbar, true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        subscriptionAdapter = PurchaseAdapter()
        binding.recyclerView.adapter = subscriptionAdapter
        binding.recyclerView.setHasFixedSize(true)

        val spacing = binding.recyclerView.resources.getDimensionPixelSize(R.dimen.element_spacing)
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(spacing))

        // Taps on expired purchases are ignored, and only active ones open the detail screen.
        subscriptionAdapter.setPurchaseClickListener {
            if (!it.isExpired()) {
                openSubscriptionDetail(it)
            }
        }
        subscriptionAdapter.setButtonClickListener {
            Analytics.getInstance().event("viewSubscription")
            showAddSubscriptionDialog()
        }

        binding.emptyView.button.setOnClickListener {
            Analytics.getInstance().event("viewSubscription")
            showAddSubscriptionDialog()
        }

        binding.refreshLayout.setOnRefreshListener {
            // The list is cleared and the swipe spinner is stopped at once, and loadingView shows
            // progress for the reload instead.
            subscriptionAdapter.setItems(emptyList())
            binding.refreshLayout.isRefreshing = false
            retrieveUserSubscriptionList()
        }
        LocalChangesManager
            .registerForActionsArray(UserSubscriptionListActivity::class.java, "UserSubscriptionChange")
            .observe(this, Observer { if (it != null) retrieveUserSubscriptionList() })
        retrieveUserSubscriptionList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 120 triggers a reload, and every other result is ignored.
        if (requestCode == 120) {
            retrieveUserSubscriptionList()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_user_subscriptions, menu)
        addMenuItem = menu.findItem(R.id.actionAdd)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalChangesManager.unregisterForChanges(UserSubscriptionListActivity::class.java)
        // Cancelling stops a pending buildList, so it cannot touch views after the activity is
        // destroyed.
        listScope.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionAdd) {
            Analytics.getInstance().event("addNewSubscription")
            showAddSubscriptionDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showAddSubscriptionDialog() {
        ProductPurchasableDialogFragment.newInstance(
            "filter_only_subscription",
            ProductPurchasableDialogFragment.InfoBundle(null, null, null, null, false)
        ).show(supportFragmentManager, "ProductPurchasableDialogFragment")
    }

    private fun openSubscriptionDetail(subscription: Purchase2) {
        Analytics.getInstance().event("existingSubscription")
        startActivity(UserSubscriptionActivity.createPurchaseIntent(this, subscription))
    }

    inner class RetryAction : () -> Unit {
        /**
         * Passed to the error dialog, where invoking it reruns the whole load.
         */
        override operator fun invoke() = retrieveUserSubscriptionList()
    }

    private fun retrieveUserSubscriptionList() {
        binding.loadingView.show()
        viewModel.getSuspendPurchaseList(this).observeOnceOwned(this, ResultHandler())
    }

    inner class ResultHandler : (Resource<List<Purchase2>>) -> Unit {
        override operator fun invoke(res: Resource<List<Purchase2>>) {
            // loadingView is hidden at the end of every branch. When there is data, that happens
            // before the IO work in buildList has posted the items.
            if (res.isSuccess()) {
                val purchases = res.dataOf() ?: emptyList()
                if (purchases.isNotEmpty()) {
                    binding.emptyView.root.hide()
                    listScope.launch(Dispatchers.IO) {
                        buildList(purchases)
                    }
                } else {
                    // With no purchases at all, the adapter holds only the active-section header
                    // string and the separate empty view is shown.
                    subscriptionAdapter.setItems(listOf(getString(R.string.payments_active_subscriptions)))
                    binding.emptyView.root.show()
                }
            } else {
                ErrorDialogs.show(this@UserSubscriptionListActivity, res.errorMessage(), RetryAction())
            }
            binding.loadingView.hide()
        }
    }

    private suspend fun buildList(purchases: List<Purchase2>) {
        val activePurchases = purchases.filter { !it.isExpired() }
        // minus drops every element equal to an active one. For example, [a active, b expired, c
        // active] gives active [a, c] and expired [b].
        val expiredPurchases = purchases.minus(activePurchases)
        val items = mutableListOf<Any>()
        if (activePurchases.isNotEmpty()) {
            items.add(getString(R.string.payments_active_subscriptions))
            items.addAll(activePurchases)
        } else {
            items.add(getString(R.string.payments_active_subscriptions))
            items.add(PurchaseAdapter.ButtonItem())
        }
        // The expired header appears only when at least one expired purchase exists.
        if (expiredPurchases.isNotEmpty()) {
            items.add(getString(R.string.payments_expire_subscriptions))
            items.addAll(expiredPurchases)
        }
        // UI updates go back to the main thread
        withContext(Dispatchers.Main) {
            // The add menu item is shown only when active purchases exist. Otherwise the in-list
            // button offers the same action.
            addMenuItem?.isVisible = activePurchases.isNotEmpty()
            subscriptionAdapter.setItems(items)
            binding.contentView.show()
        }
    }

    companion object {
        /**
         * Builds a plain Intent with no extras, since the screen loads its data itself.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, UserSubscriptionListActivity::class.java)
        }
    }
}
