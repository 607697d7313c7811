/*
 * Shows a dismissible check-in card whose title and description come from the fragment arguments,
 * falling back to string resources. Tapping the card asks BarcodeViewModel for the member's
 * barcode at the current facility, and the callback drives the loading indicator and the dialogs.
 * When the response has no barcode, a number-input sheet opens; otherwise the image sheet opens
 * with that barcode. The close button stores a flag in private SharedPreferences, and while that
 * flag is set the card is hidden each time its view is created.
 */
package app.home.facilityarea

import analytics.AnalyticsTracker
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.barcode.BarcodeViewModel
import app.binding.FragmentBarcodeCheckinBinding
import app.network.api.observeResourceOnce
import autoclear.viewLifecycle
import base.BaseFragment
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeResponse
import loading.LoadingIndicator
import resource.ResultCallback
import utils.DialogUtils
import views.hide
import app.home.facilityarea.FacilityBarcodeImageBottomSheetDialogFragment as BarcodeInputDialog

class BarcodeCheckinFragment : BaseFragment<Unit>() {
    private val viewModel by lazy { ViewModelProvider(this)[BarcodeViewModel::class.java] }
    /**
     * Property initializers run when the fragment instance is constructed, so these values are
     * read from AnalyticsTracker once and keep that value for the fragment's lifetime.
     */
    private val facilityId = AnalyticsTracker.facilityId
    private val facilityName = AnalyticsTracker.facilityName
    private var binding: FragmentBarcodeCheckinBinding? by viewLifecycle()

    private lateinit var preferences: SharedPreferences
    private lateinit var title: String
    private lateinit var content: String
    private lateinit var actionMode: String

    /**
     * Compared without regard to case, so "Automatic" gives true and an empty or missing mode
     * gives false; it reads the lateinit actionMode, so it is only valid after onCreate.
     */
    private val isAutomaticModeEnabled: Boolean
        get() = "automatic" == actionMode.lowercase()

    companion object {
        // These argument keys must match the ones read back in onCreate.
        fun newInstance(title: String, description: String, actionMode: String): BarcodeCheckinFragment {
            val f = BarcodeCheckinFragment()
            f.arguments = Bundle().apply {
                putString("title", title)
                putString("description", description)
                putString("mode", actionMode)
            }
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null or empty argument falls back to the resource string, so the card never shows a
        // blank title or description.
        title = arguments?.getString("title").let { if (it.isNullOrEmpty()) getString(R.string.barcode_tile_title) else it }
        content = arguments?.getString("description").let { if (it.isNullOrEmpty()) getString(R.string.barcode_tile_description) else it }
        // A missing mode becomes "", which isAutomaticModeEnabled treats as not automatic.
        actionMode = arguments?.getString("mode") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBarcodeCheckinBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned here rather than in onCreate; onCloseClick depends on it, and it can only run
        // after this point because its listener is set below.
        preferences = requireContext().getSharedPreferences("barcode_checkin_data_store", Context.MODE_PRIVATE)

        if (shouldStyleView()) {
            styleView(view)
        }

        binding?.barcodeCardTitle?.text = title
        binding?.barcodeCardDescription?.text = content

        // Once the user has closed the card it stays hidden
        if (preferences.getBoolean("data_store_param_is_close", false)) {
            view.hide()
        }

        binding?.closeButton?.setOnClickListener { onCloseClick(view, it) }
        // The whole card is the tap target, and every tap starts a new fetch.
        view.setOnClickListener(::onContinueClick)
    }

    private fun onCloseClick(rootView: View, it: View) {
        val prefs = preferences.edit()
        prefs.putBoolean("data_store_param_is_close", true)
        prefs.apply()

        rootView.hide()
    }

    private fun onContinueClick(view: View) {
        // The lazy view model is created on the first tap; facilityId and the automatic flag go
        // into the request.
        val fetch = viewModel.fetchBarcodeResponse(requireActivity(), facilityId, isAutomaticModeEnabled)
        fetch.observeResourceOnce(this, BarcodeCheckinCallback())
    }

    /**
     * The loading indicator is shown when the request starts and hidden on both success and error,
     * so each outcome must call hide.
     */
    inner class BarcodeCheckinCallback : ResultCallback<BarcodeResponse>() {
        override fun onSuccess(data: BarcodeResponse) {
            LoadingIndicator.hide(requireActivity())
            // A null or empty barcode sends the user to manual number entry; both sheets are shown
            // under the same tag.
            if (data.barcode.isNullOrEmpty()) {
                FacilityBarcodeInputDialog
                    .newInstance(title, facilityId, facilityName, isAutomaticModeEnabled)
                    .show(
                        requireActivity().supportFragmentManager,
                        "FacilityBarcodeInputNumberBottomSheetDialogFragment"
                    )
            } else {
                // The barcode is non-null here because the null and empty cases took the branch
                // above.
                BarcodeInputDialog
                    .newInstance(title, facilityId, facilityName, isAutomaticModeEnabled, data.barcode!!)
                    .show(
                        requireActivity().supportFragmentManager,
                        "FacilityBarcodeInputNumberBottomSheetDialogFragment"
                    )
            }
        }

        override fun onError(data: BarcodeResponse?, message: String) {
            LoadingIndicator.hide(requireActivity())
            // An empty message falls back to the generic error text, which is also used as the
            // title.
            DialogUtils.showDialog(
                requireActivity(),
                getString(R.string.common_error),
                if (message.isEmpty()) getString(R.string.common_error) else message,
                getString(R.string.common_ok)
            )
        }

        override fun onRequestStarted() {
            LoadingIndicator.show(requireActivity())
        }
    }
}
