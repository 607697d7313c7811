/*
 * Shows a bottom sheet that fetches an access code for one facility and renders it as a QR image,
 * or an error panel when the request fails. newInstance packs the title, description and facility
 * id into the arguments, and onCreate reads them back. onViewCreated fills the texts, shows a
 * loading indicator and asks the view model for the code through observeOnceOwned. On success the
 * code content is drawn into a square bitmap sized as a fraction of the screen width, and the
 * close button dismisses the sheet.
 */
package alsafen

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.solnotor.mywellness.mare.R
import autoclear.autoCleared
import analytics.AnalyticsTracker as AppSession
import app.binding.AccessCodeDialogBinding
import app.livedata.observeOnceOwned
import loading.LoadingIndicator
import app.network.api.requireData as getData
import app.network.api.isSuccess

class AlsaFenDialog: BottomSheetDialogFragment() {
    /**
     * The binding is nullable and set in onCreateView, so each use goes through a safe call.
     */
    private var binding: AccessCodeDialogBinding? by autoCleared()

    private val viewModel: AlsaFenViewModel by lazy {
        ViewModelProvider(this).get(AlsaFenViewModel::class.java)
    }

    private lateinit var screenTitle: String
    private lateinit var screenDescription: String
    private lateinit var facilityId: String

    companion object {

        private const val BUNDLE_TITLE = "bundle_title"
        private const val BUNDLE_DESCRIPTION = "bundle_description"
        private const val BUNDLE_FACILITY_ID = "bundle_facility_id"

        /**
         * Building the dialog here puts the facility id argument in place, which onCreate
         * requires.
         */
        fun newInstance(title: String, description: String, facilityId: String): AlsaFenDialog {
            val dialog = AlsaFenDialog()

            val bundle = Bundle()
            bundle.putString(BUNDLE_TITLE, title)
            bundle.putString(BUNDLE_DESCRIPTION, description)
            bundle.putString(BUNDLE_FACILITY_ID, facilityId)
            dialog.arguments = bundle

            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DefaultBottomSheetDialogTheme)

        screenTitle = requireArguments().getString(BUNDLE_TITLE, "")
        screenDescription = requireArguments().getString(BUNDLE_DESCRIPTION, "")
        // Unlike title and description, the facility id has no default, so a missing argument
        // throws here.
        facilityId = requireArguments().getString(BUNDLE_FACILITY_ID)!!
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = AccessCodeDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Empty strings leave the layout's own text in place.
        if (screenTitle.isNotEmpty()) {
            binding?.accessCodeTitle?.text = screenTitle
        }

        if (screenDescription.isNotEmpty()) {
            binding?.accessCodeDescription?.text = screenDescription
        }

        LoadingIndicator.show(requireActivity())
        viewModel.getAccessCode(requireContext(), facilityId).observeOnceOwned(this) {
            LoadingIndicator.hide(requireActivity())

            if (it.isSuccess()) {
                // The side is the screen width times the response's size fraction, or 0.5 when
                // that is absent; for example, a 1080 px wide screen with size 0.6 gives 648 px.
                val size = (requireContext().resources.displayMetrics.widthPixels * (it.getData().size?.toFloat() ?: 0.5f)).toInt()
                val qr:Bitmap = createQrBitmap(it.getData().content ?: "", size)

                // The view is set to the same square as the bitmap, so the image keeps the size it
                // was drawn at.
                binding?.qrCodeView?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = size
                    width = size
                }
                binding?.qrCodeView?.setImageBitmap(qr)
                binding?.qrCodeView?.visibility = View.VISIBLE
                binding?.errorContainerView?.visibility = View.GONE

                view.requestLayout()
            } else {
                // INVISIBLE keeps the QR view's space in the layout while the error panel shows.
                binding?.qrCodeView?.visibility = View.INVISIBLE
                binding?.errorContainerView?.visibility = View.VISIBLE
                binding?.errorText?.text = requireContext().getString(R.string.third_party_access_code_error)
            }
        }

        binding?.closeButton?.setOnClickListener { dismiss() }
    }

    private fun createQrBitmap(qrContent: String, size: Int): Bitmap {
        val hints = HashMap<EncodeHintType, Any>()
        // Asks for a quiet zone of one module around the code instead of the encoder's wider
        // default.
        hints[EncodeHintType.MARGIN] = 1

        val writer = QRCodeWriter()
        val bitMatrix = writer.encode(qrContent, BarcodeFormat.QR_CODE, size, size, hints)

        // RGB_565 has no alpha channel, which only opaque black and white pixels do not need.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)

        for (x in 0 until size)
            for (y in 0 until size) {
                // The encoder already scaled the matrix to size by size, so each matrix cell maps
                // to exactly one pixel.
                bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
            }

        return bitmap
    }
}
