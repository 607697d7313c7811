/*
 * Shows the lifestyle apps for the selected lifestyle and lets the user switch, connecting Google
 * Fit or Samsung Health first when the tapped item's code asks for it. The list comes from
 * LifestylesAppsInterface into LifestylesAdapter. A tap either opens a confirm dialog or opens the
 * app, either in place or in ThirdPartiesWebViewActivity. Every successful choice ends in
 * selectLifestyle, which reloads the list. Async steps flip the shared ViewModel's loading flag,
 * and results from the web view come back through onActivityResult into handleActivityIntent.
 */
package com.solnotor.mywellness.v2.features.thirdparties.lifestyle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PartnerAppsBinding
import app.connection.ConnectionItem
import app.connection.IThirdPartiesItem
import app.reflection.registry.InterfaceRegistry
import autoclear.autoCleared
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.shared.integrations.IntegrationsWorker
import com.solnotor.mywellness.v2.features.thirdparties.ThirdPartiesWebViewActivity
import com.solnotor.mywellness.v2.features.thirdparties.lifestyle.data.LifestylesAppsInterface
import analytics.Analytics
import fitness.GoogleFitHelper
import fitness.PermissionResultListener
import health.SamsungHealthHelper
import or.ThirdPartiesViewModel
import rr.LifestylesAdapter
import app.launcher.BaseFragment
import resource.ResultCallback
import utils.DialogUtils

class ThirdPartiesLifestyleFragment : BaseFragment(), LifestylesAdapter.OnItemClickListener {

    private var binding: PartnerAppsBinding? by autoCleared()
    
    /**
     * Scoped to the activity, so the loading flag and lifestyle state are shared with other
     * fragments of the same activity; the lazy lookup needs the fragment to be attached on first
     * use.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(ThirdPartiesViewModel::class.java) }
    /**
     * Assigned only inside the binding let block in onCreateView, which runs before the first load
     * whose onSuccess calls setItems.
     */
    private lateinit var adapter: LifestylesAdapter
    /**
     * Every use goes through a safe call, so if the registry returns null, loads, selections and
     * checks do nothing and clicks fall back to the web view.
     */
    private var lifestylesAppsInterface: LifestylesAppsInterface? = null

    /**
     * Kept so that onActivityResult with request code 125 can forward the permission result to the
     * helper that asked for it.
     */
    private var googleFitHelper: PermissionResultListener? = null
    private var sHealthHelper: SamsungHealthHelper? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched in onCreate so it exists before onCreateView starts the first load.
        lifestylesAppsInterface = InterfaceRegistry.getLifestylesAppsInterface(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PartnerAppsBinding.inflate(inflater, container, false)
        
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.isNestedScrollingEnabled = false
        binding?.let { binding ->
            adapter = LifestylesAdapter(binding.recyclerView, mutableListOf(), this)
            binding.recyclerView.adapter = adapter
            
            // Called after the adapter is attached, because the success callback writes into it.
            loadLifestylesApps()
        }
        
        return binding?.root
    }

    private fun loadLifestylesApps() {
        val selectedLifestyle = viewModel.getSelectedLifestyleCode(requireContext())
        // Each call adds a new observer tied to viewLifecycleOwner, so callbacks stop once the
        // view is destroyed.
        lifestylesAppsInterface?.getLifestylesApps(requireContext(), selectedLifestyle)?.observe(viewLifecycleOwner, object : ResultCallback<List<IThirdPartiesItem>>() {
            override fun onLoading() {
                viewModel.loading.setValue(true)
            }

            override fun onSuccess(data: List<IThirdPartiesItem>) {
                adapter.setItems(data.toMutableList())
                viewModel.loading.setValue(false)
            }

            // On error the adapter keeps its previous items; only the loading flag is cleared.
            override fun onError(data: List<IThirdPartiesItem>?, message: String) {
                super.onError(data, message)
                viewModel.loading.setValue(false)
            }
        })
    }

    /**
     * When the disconnected code matches the selected tracker, selection falls back to "none";
     * otherwise the list is just reloaded.
     */
    private fun checkLifestyleDisconnected(lifestyleCode: String) {
        lifestylesAppsInterface?.isDisconnectedLifestyleCodeTheSameSelectedAsLifestyleTracker(requireActivity(), lifestyleCode)?.observe(viewLifecycleOwner, object : ResultCallback<Boolean>() {
            override fun onSuccess(data: Boolean) {
                if (data) {
                    selectLifestyle("none")
                } else {
                    loadLifestylesApps()
                }
            }

            // On error nothing is reloaded and the loading flag is left as it was.
            override fun onError(data: Boolean?, message: String) {
                super.onError(data, message)
            }
        })
    }

    override fun onItemClick(item: ConnectionItem) {
        // The match is on the label, not the code. An expanded item, or one labelled with the
        // Google Fit code string, gets a confirm dialog that then calls onLifestyleSelected(label,
        // code). Any other item is opened directly.
        if (item.isExpanded || 
            item.label == getString(R.string.lifestyle_code_none) ||
            item.label == getString(R.string.lifestyle_code_tgapp) ||
            item.label == getString(R.string.lifestyle_code_googlefit) ||
            item.label == getString(R.string.lifestyle_code_shealth)) {
            showServiceAlert(item)
        } else {
            openLifestyleApp(item)
        }
    }

    private fun openLifestyleApp(item: ConnectionItem) {
        // A null code is tracked as an empty name.
        Analytics.getInstance().track("connectThirdParty", mapOf("name" to (item.code ?: "")))
        Analytics.getInstance().track("tappedOnOtherApps", mapOf("type" to (item.code ?: "")))
        
        // With no interface this is false and the web view is used.
        val overrideClick = lifestylesAppsInterface?.shouldOverrideItemClicked(requireContext(), item) ?: false
        if (overrideClick) {
            onLifestyleSelected(item.label, item.code)
        } else {
            val intent = ThirdPartiesWebViewActivity.createIntent(requireContext(), item.connectUrl ?: "", item.label, true)
            // Request code 1 falls into the else branch of onActivityResult, so the web view's
            // result reaches handleActivityIntent.
            startActivityForResult(intent, 1)
        }
    }

    /**
     * The item's label arrives as lifestyleCode, and the separate code chooses the route: the gft
     * or shl string starts a connection, and anything else, including null, selects directly.
     */
    private fun onLifestyleSelected(lifestyleCode: String, code: String?) {
        if (code == getString(R.string.gft)) {
            connectGoogleFit(lifestyleCode)
        } else if (code == getString(R.string.shl)) {
            connectSHealth(lifestyleCode)
        } else {
            selectLifestyle(lifestyleCode)
        }
    }

    private fun connectGoogleFit(lifestyleCode: String) {
        Analytics.getInstance().track("tappedOnLifestyle", mapOf("type" to "GoogleFit"))
        viewModel.loading.setValue(true)
        
        val helper = GoogleFitHelper(requireActivity())
        // The observer is registered before permissions are requested so the sync state produced
        // by that request is seen.
        helper.getSyncState().observe(viewLifecycleOwner, { result ->
            viewModel.loading.setValue(false)
            // A null result counts as failure and shows the error alert.
            if (result == true) {
                viewModel.markGoogleFitConnected(requireContext())
                selectLifestyle(lifestyleCode)
            } else {
                DialogUtils.showAlert(requireActivity(), null, R.string.google_fit_error, R.string.common_ok)
            }
        })
        helper.requestFitPermissions(activity)
        googleFitHelper = helper
    }

    private fun connectSHealth(lifestyleCode: String) {
        Analytics.getInstance().track("tappedOnLifestyle", mapOf("type" to "SHealth"))
        viewModel.loading.setValue(true)

        val helper = SamsungHealthHelper(requireContext())
        sHealthHelper = helper
        helper.connect(activity)?.observe(viewLifecycleOwner, { result ->
            viewModel.loading.setValue(false)
            when (result) {
                is SamsungHealthHelper.ConnectResult.Success -> {
                    viewModel.markSHealthConnected(requireContext())
                    selectLifestyle(lifestyleCode)
                }
                is SamsungHealthHelper.ConnectResult.Failure -> {
                    result.showError(requireActivity())
                }
            }
        })
    }

    private fun selectLifestyle(lifestyleCode: String) {
        lifestylesAppsInterface?.select(requireActivity(), lifestyleCode)?.observe(viewLifecycleOwner, object : ResultCallback<Boolean>() {
            override fun onLoading() {
                viewModel.loading.setValue(true)
            }

            override fun onSuccess(data: Boolean) {
                viewModel.loading.setValue(false)
                
                // For the Google Fit and Samsung Health codes, lifestyle state is not cleared and
                // IntegrationsWorker is not started. Every other code clears the state and starts
                // the worker.
                if (lifestyleCode != getString(R.string.lifestyle_code_googlefit) && 
                    lifestyleCode != getString(R.string.lifestyle_code_shealth)) {
                    viewModel.clearLifestyleState(requireContext())
                    IntegrationsWorker.start(requireContext())
                }
                
                // Reloads so the list reflects the new selection.
                loadLifestylesApps()
            }

            override fun onError(data: Boolean?, message: String) {
                super.onError(data, message)
                viewModel.loading.setValue(false)
            }
        })
    }

    private fun showServiceAlert(item: ConnectionItem) {
        DialogUtils.showConfirm(
            requireContext(),
            R.string.lifestyle_service_alert_title,
            R.string.lifestyle_service_alert_message,
            R.string.common_confirm,
            { onLifestyleSelected(item.label, item.code) },
            R.string.common_cancel,
            { /* No action */ }
        )
    }

    /**
     * Confirming passes a null code, so onLifestyleSelected goes straight to selectLifestyle.
     * Cancelling only reloads the list.
     */
    private fun showTrackerAlert(lifestyleCode: String, code: String?) {
        DialogUtils.showConfirm(
            requireContext(),
            R.string.lifestyle_tracker_alert_title,
            R.string.lifestyle_tracker_alert_message,
            R.string.common_confirm,
            { onLifestyleSelected(lifestyleCode, code) },
            R.string.common_cancel,
            { loadLifestylesApps() }
        )
    }

    fun handleActivityIntent(data: Intent?) {
        // Missing data or extras give an empty code and false.
        val lifestyleCode = data?.getStringExtra("lifestyle_code_extra") ?: ""
        val isConnection = data?.getBooleanExtra("is_connection_extra", false) ?: false
        
        // An empty code means nothing was chosen in the web view, so only the list is refreshed.
        if (lifestyleCode.isEmpty()) {
            loadLifestylesApps()
        } else {
            // A connection result asks the user to confirm the tracker. A non-connection result
            // checks whether the selected tracker was the one disconnected.
            if (isConnection) {
                showTrackerAlert(lifestyleCode, null)
            } else {
                checkLifestyleDisconnected(lifestyleCode)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only 125 goes to the Google Fit helper. Every other request code, including 1 and
            // results with null data, is handled as a web view result.
            125 -> {
                googleFitHelper?.onPermissionResult(requestCode)
            }
            else -> {
                handleActivityIntent(data)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the registry's interface when the fragment is destroyed; the next onCreate fetches
        // it again.
        InterfaceRegistry.clearLifestylesAppsInterface()
    }
}
