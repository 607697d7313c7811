/*
 * Shows a bottom sheet where the user types a barcode for a facility and submits it. The creation
 * arguments hold the title, facility id and name, an auto flag and an optional prefilled barcode,
 * and onCreate copies them into fields that the later callbacks read. The input's text stream
 * enables or dims the submit button, and a submit click sends the typed text through the view
 * model. On success this sheet closes and a barcode image sheet opens with the same values plus
 * the submitted barcode; on failure an error dialog appears and the sheet stays open.
 */
package app.home.facilityarea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.barcode.BarcodeViewModel
import app.binding.BarcodeInputNumberBinding
import app.network.api.observeResourceOnce
import loading.LoadingIndicator
import resource.ResultCallback
import autoclear.autoCleared
import utils.DialogUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotor.mywellness.mare.R
import ui.extensions2.textLiveData

class FacilityBarcodeInputDialog : BottomSheetDialogFragment() {

    /**
     * Resolved lazily and scoped to this fragment, so the view model is first created when the
     * submit handler asks for it.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(BarcodeViewModel::class.java) }
    /**
     * Nullable, so each view access below goes through safe calls.
     */
    private var binding by autoCleared<BarcodeInputNumberBinding?>()
    private lateinit var screenTitle: String
    private lateinit var facilityId: String
    private lateinit var facilityName: String
    private var isAuto: Boolean = false
    private var barcode: String? = null

    companion object {
        /**
         * The keys written here must match the ones onCreate reads; a null barcode is stored and
         * read back as null.
         */
        fun newInstance(title: String, facilityId: String, facilityName: String, isAuto: Boolean, barcode: String? = null): FacilityBarcodeInputDialog {
            val result = FacilityBarcodeInputDialog()
            val args = Bundle()
            args.putString("bundle_title", title)
            args.putString("bundle_facility_id", facilityId)
            args.putString("bundle_facility_name", facilityName)
            args.putBoolean("bundle_is_auto", isAuto)
            args.putString("bundle_barcode", barcode)
            result.arguments = args
            return result
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DefaultBottomSheetDialogTheme)
        // A missing title becomes an empty string, which leaves the layout's own title text in
        // place.
        this.screenTitle = this.requireArguments().getString("bundle_title", "")
        // Facility id and name must be present in the arguments, or the !! throws when the sheet
        // is created.
        this.facilityId = this.requireArguments().getString("bundle_facility_id")!!
        this.facilityName = this.requireArguments().getString("bundle_facility_name")!!
        this.isAuto = this.requireArguments().getBoolean("bundle_is_auto")
        this.barcode = this.requireArguments().getString("bundle_barcode")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = BarcodeInputNumberBinding.inflate(inflater, container, false)
        return this.binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this.screenTitle.isNotEmpty()) this.binding?.inputTitle?.text = this.screenTitle
        this.binding?.closeButton?.setOnClickListener { this.onCloseClick(it) }
        // A prefilled barcode is written into the field before the text observer is attached.
        this.binding?.barcodeInput?.let { input ->
            barcode?.let { barcode ->
                input.setText(barcode)
            }
            input.textLiveData().observe(this) { this.onLiveDataChanged(it) }
        }
        this.binding?.submitButton?.setOnClickListener { this.onSubmitClick(it) }
    }

    private fun onCloseClick(view: View) {
        this.dismiss()
    }

    private fun onSubmitClick(view: View) {
        // Kept so the callback object below can reach the fragment, since `this` inside that
        // object is the callback.
        val dialog = this
        // Read once at click time; this same string is submitted and later handed to the image
        // sheet.
        val barcode = this.binding?.barcodeInput?.text?.toString() ?: ""
        this.viewModel.submitBarcode(this.requireActivity(), this.facilityId, barcode).observeResourceOnce(this, object : ResultCallback<Unit>() {
            override fun onLoading() {
                LoadingIndicator.show(this@FacilityBarcodeInputDialog.requireActivity())
            }

            override fun onError(data: Unit?, message: String) {
                LoadingIndicator.hide(this@FacilityBarcodeInputDialog.requireActivity())
                // An empty message from the request falls back to the generic error text for the
                // dialog body.
                DialogUtils.showDialog(this@FacilityBarcodeInputDialog.requireActivity(), dialog.getString(R.string.common_error), message.takeIf { it.isNotEmpty() } ?: dialog.getString(R.string.common_error), dialog.getString(R.string.common_ok))
            }

            override fun onSuccess(data: Unit) {
                LoadingIndicator.hide(this@FacilityBarcodeInputDialog.requireActivity())
                // This sheet is closed first, and the image sheet is attached to the activity's
                // fragment manager rather than to this fragment's.
                dialog.dismiss()
                FacilityBarcodeImageBottomSheetDialogFragment.newInstance(
                    dialog.screenTitle,
                    dialog.facilityId,
                    dialog.facilityName,
                    dialog.isAuto,
                    barcode
                ).show(dialog.requireActivity().supportFragmentManager, "FacilityBarcodeImageBottomSheetDialogFragment")
            }
        })
    }

    /**
     * Null or empty text disables the button at half opacity; a single space is not empty, so it
     * enables the button at full opacity.
     */
    private fun onLiveDataChanged(value: String?) {
        this.binding?.submitButton?.let { button ->
            if (value.isNullOrEmpty()) {
                button.isEnabled = false
                button.alpha = 0.5f
            } else {
                button.isEnabled = true
                button.alpha = 1f
            }
        }
    }
}
