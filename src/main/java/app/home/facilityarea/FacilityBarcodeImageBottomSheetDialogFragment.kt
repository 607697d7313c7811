/*
 * Bottom sheet that shows a facility's barcode as an image, with its number, the facility name and
 * a title. newInstance packs five values into the arguments, and onCreate reads them back into
 * fields. onViewCreated fills the views and draws the barcode. The option button closes this sheet
 * and opens the number entry dialog with the same five values.
 */
package app.home.facilityarea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.FacilityBarcodeBinding
import autoclear.autoCleared
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.BarcodeFormat
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.utils.BarcodeBitmapGenerator

/**
 * Bottom sheet showing the facility barcode (image and number) under the facility name and title.
 * The option button opens the number entry sheet, prefilled with this barcode, to change it.
 */
class FacilityBarcodeImageBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * The binding is read only through safe calls, so each view update below does nothing when it
     * is null.
     */
    private var binding by autoCleared<FacilityBarcodeBinding?>()
    private lateinit var screenTitle: String
    private lateinit var facilityId: String
    private lateinit var facilityName: String
    private var isAuto: Boolean = false
    private lateinit var barcode: String

    companion object {
        /**
         * The argument keys here must match the ones onCreate reads. The facility id, facility
         * name and barcode are required there.
         */
        fun newInstance(title: String, facilityId: String, facilityName: String, isAuto: Boolean, barcode: String): FacilityBarcodeImageBottomSheetDialogFragment {
            val result = FacilityBarcodeImageBottomSheetDialogFragment()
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
        // Only the title falls back to an empty string. A missing facility id, name or barcode
        // throws at the !!, so the fragment must be created through newInstance.
        this.screenTitle = this.requireArguments().getString("bundle_title", "")
        this.facilityId = this.requireArguments().getString("bundle_facility_id")!!
        this.facilityName = this.requireArguments().getString("bundle_facility_name")!!
        this.isAuto = this.requireArguments().getBoolean("bundle_is_auto")
        this.barcode = this.requireArguments().getString("bundle_barcode")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = FacilityBarcodeBinding.inflate(inflater, container, false)
        return this.binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding?.clubNameView?.text = this.facilityName
        this.binding?.barcodeTitleView?.text = this.screenTitle
        this.binding?.barcodeTextView?.text = this.barcode
        // The barcode spans the screen width, and its height is a third of that. For example, a
        // 1080 px wide screen gives a 1080 × 360 CODE_128 image.
        val width = resources.displayMetrics.widthPixels
        // When the generator returns null, the image view is left as it is, and only the number
        // text shows the barcode.
        BarcodeBitmapGenerator.createBarcode(this.barcode, BarcodeFormat.CODE_128, width, width / 3)?.let {
            this.binding?.barcodeImageView?.setImageBitmap(it)
        }
        this.binding?.optionButtonView?.setOnClickListener {
            // This sheet is dismissed first, and the input dialog is shown on the activity's
            // fragment manager rather than this fragment's. That way the new sheet does not depend
            // on the one being removed.
            this.dismiss()
            FacilityBarcodeInputDialog.newInstance(this.screenTitle, this.facilityId, this.facilityName, this.isAuto, this.barcode)
                .show(this.requireActivity().supportFragmentManager, "FacilityBarcodeInputNumberBottomSheetDialogFragment")
        }
    }
}
