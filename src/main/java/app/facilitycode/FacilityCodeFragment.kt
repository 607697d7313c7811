/*
 * Drives a screen whose main action fetches an access link and opens it in an external app.
 * onViewCreated binds the layout and wires the toolbar back arrow and the download button. A click
 * logs an analytics event, shows a loading indicator and observes a LiveData from
 * FacilityCodeViewModel. Its result hides the indicator and either launches an ACTION_VIEW intent
 * or falls back to a message dialog.
 */
package app.facilitycode

import analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.network.api.getDataOrNull
import app.network.api.getMessageOr
import databinding.FragmentFacilityCodeBinding
import utils.DialogUtils
import loading.LoadingIndicator
import navigation.IFacilityCodeNavigationManager

class FacilityCodeFragment : Fragment(R.layout.fragment_facility_code) {

    companion object {
        fun newInstance() = FacilityCodeFragment()
    }

    private val viewModel: FacilityCodeViewModel by viewModels()
    private lateinit var navigationManager: IFacilityCodeNavigationManager
    private lateinit var binding: FragmentFacilityCodeBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentFacilityCodeBinding.bind(view)
        // The hosting Activity must implement IFacilityCodeNavigationManager; any other host makes
        // this cast throw a ClassCastException when the view is created.
        navigationManager = activity as IFacilityCodeNavigationManager

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener(::onBackClick)
        binding.downloadButton.setOnClickListener(::onDownloadTgAppClick)
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onDownloadTgAppClick(view: View) {
        AnalyticsTracker.trackEvent(
            requireContext(),
            "facilityCodeDownloadTgApp"
        )
        LoadingIndicator.show(requireActivity())
        // Each click calls the view model again, producing a fresh LiveData and a new observer
        // tied to the view lifecycle, so repeated clicks each fetch and handle their own result.
        viewModel.getTgAppAccessLink(requireContext()).observe(viewLifecycleOwner) {
            LoadingIndicator.hide(requireActivity())
            val link = it.getDataOrNull()
            if (link != null) {
                // On success startActivity yields Unit, so opened is non-null and the observer
                // returns before reaching the message dialog.
                val opened = try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } catch (e: Exception) {
                    DialogUtils.showError(requireActivity(), null, R.string.facility_code_open_link_error, R.string.common_ok)
                }
                // Falls through to the message dialog only when no result was produced
                if (opened != null) {
                    return@observe
                }
            }
            // The elvis guard means showMessage receives an empty string rather than null if
            // getMessageOr returns null.
            val message = it.getMessageOr(getString(R.string.facility_code_default_error)) ?: ""
            DialogUtils.showMessage(
                requireContext(), null, message, getString(R.string.common_ok))
        }
    }
}
