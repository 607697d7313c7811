/*
 * Shows the list of third-party app connections and sends each connect or disconnect tap either to
 * a ThirdPartiesAppsInterface from InterfaceRegistry or to ThirdPartiesWebViewActivity. The
 * interface is fetched in onCreate and cleared from the registry in onDestroy. onCreateView builds
 * the adapter and then observes the interface's item list. Loading state and scroll requests go
 * into a ThirdPartiesViewModel held by the host activity. With a null interface no items load, and
 * every tap opens the web view.
 */
package com.solnotor.mywellness.v2.features.thirdparties.apps

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.thirdparties.ThirdPartiesWebViewActivity
import com.solnotor.mywellness.v2.features.thirdparties.apps.data.ThirdPartiesAppsInterface
import autoclear.autoCleared
import analytics.Analytics
import app.binding.FragmentThirdPartiesOtherAppsBinding
import or.ThirdPartiesViewModel
import thirdparties.ThirdPartiesAdapter
import app.connection.ConnectionItem
import app.connection.IThirdPartiesItem
import app.launcher.BaseFragment
import resource.ResultCallback
import utils.DialogUtils
import app.reflection.registry.InterfaceRegistry

class ThirdPartiesAppsFragment : BaseFragment(), ThirdPartiesAdapter.Listener {
    /**
     * Scoped to the host activity, so it outlives this fragment's view and is shared with anything
     * else that asks the activity for this class.
     */
    private val viewModel: ThirdPartiesViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ThirdPartiesViewModel::class.java)
    }
    private var binding: FragmentThirdPartiesOtherAppsBinding? by autoCleared()
    private lateinit var adapter: ThirdPartiesAdapter
    private var appsInterface: ThirdPartiesAppsInterface? = null

    companion object {}

    override fun onConnectAccount(item: ConnectionItem) {
        // An expanded item asks for confirmation before it is removed; a collapsed one connects at
        // once.
        if (item.isExpanded) {
            showRemoveConfirmation(item)
        } else {
            handleConnect(item)
        }
    }

    override fun onRequestScroll(scrollY: Float) {
        binding?.let {
            // Waits 100 ms, then publishes the recycler view's y within its parent paired with the
            // requested offset.
            Handler().postDelayed({
                viewModel.scrollPosition.value = Pair(it.recyclerView.y, scrollY)
            }, 100)
        }
    }

    /**
     * Calls getThirdPartiesApps again and attaches one more observer to the result.
     */
    fun refreshApps() {
        observeThirdPartiesApps()
    }

    private fun handleConnect(item: ConnectionItem) {
        // A null code is tracked as an empty string in both analytics events.
        val map = mapOf("name" to (item.code ?: ""))
        Analytics.getInstance().track("connectThirdParty", map)
        Analytics.getInstance()
            .track("tappedOnOtherApps", mapOf("type" to (item.code ?: "")))
        // The interface takes over only when it exists and returns true. Otherwise the web view
        // opens with the connect URL and the flag set to true. The disconnect path passes false.
        if (appsInterface?.shouldOverrideItemClicked(item) == true) {
            appsInterface?.connect(requireActivity(), item)
        } else {
            val intent = ThirdPartiesWebViewActivity.createIntent(
                requireContext(), item.connectUrl ?: "", item.label, true
            )
            startActivityForResult(intent, 1)
        }
    }

    private fun handleDisconnect(item: ConnectionItem) {
        if (appsInterface?.shouldOverrideItemClicked(item) == true) {
            appsInterface?.disconnect(requireActivity(), item)
        } else {
            val intent = ThirdPartiesWebViewActivity.createIntent(
                requireContext(), item.disconnectUrl ?: "", item.label, false
            )
            startActivityForResult(intent, 1)
        }
    }

    private fun showRemoveConfirmation(item: ConnectionItem) {
        val title = getString(R.string.lifestyle_tracker_remove_alert_title)
        val message = getString(
            R.string.lifestyle_tracker_remove_alert_message, getString(item.optionalValue!!)
        )
        val confirmButton = getString(R.string.common_confirm)
        val discardButton = getString(R.string.common_cancel)
        DialogUtils.showConfirmDialog(
            requireContext(),
            title, message,
            confirmButton, { handleDisconnect(item) },
            discardButton
        ) { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appsInterface = InterfaceRegistry.getThirdPartiesAppsInterface(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentThirdPartiesOtherAppsBinding.inflate(inflater, container, false)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.isNestedScrollingEnabled = false

        binding?.let {
            adapter = ThirdPartiesAdapter(it.recyclerView, mutableListOf(), this)
            it.recyclerView.adapter = adapter

            // The adapter must be set before this call, because onSuccess uses the lateinit
            // adapter field.
            observeThirdPartiesApps()
        }

        return binding?.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun observeThirdPartiesApps() {
        // Only the loading and success callbacks are handled. On success the adapter's items are
        // replaced and loading is cleared.
        appsInterface?.getThirdPartiesApps(requireContext())?.observe(viewLifecycleOwner,
            object : ResultCallback<List<IThirdPartiesItem>>() {
                override fun onLoading() {
                    viewModel.loading.value = true
                }

                override fun onSuccess(data: List<IThirdPartiesItem>) {
                    adapter.updateItems(data.toMutableList())
                    viewModel.loading.value = false
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears only the registry's entry. The appsInterface field keeps its reference until
        // the fragment is gone.
        InterfaceRegistry.clearThirdPartiesAppsInterface()
    }
}
