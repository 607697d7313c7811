/*
 * Shows a bottom sheet that tells the user how many credits or units are left on one purchase and
 * offers a single next-step button. newInstance stores a BundleInfo and an optional result bundle
 * as arguments. onCreate reads the BundleInfo, and onViewCreated loads the purchase once through
 * the view model and fills either the credit block or the subscription block. The parent learns
 * the outcome through fragment results: a button click sends RESULT_ACTION_KEY_NEXT_STEP, and any
 * other dismissal sends RESULT_CANCEL. The resultSent flag keeps the two results exclusive.
 */
package com.solnotor.mywellness.v2.features.alsalor

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.AlsalorCheckBinding as DialogAlsalorCheckBinding
import com.solnotor.mywellness.mare.R

import display.DisplayUtils as DimensionUtils
import ui.extensions2.BooleanUtils
import utils.DateUtils2 as DateUtils
import ui.extensions2.ImageLoader
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import app.livedata.observeOnceOwned
import ke.Purchase2
import app.payment.helpers.PaymentHelper
import app.payment.helpers.formatSubscriptionDate
import app.network.api.dataOrNull
import units.UnitHelper
import utils.Logger
import utils.ViewUtils
import viewbinding.viewBinding
import viewmodel.UpsellingCheckViewModel

class AlsalorCheckBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val binding by viewBinding(DialogAlsalorCheckBinding::bind)

    private val viewModel: UpsellingCheckViewModel by lazy {
        ViewModelProvider(this).get(UpsellingCheckViewModel::class.java)
    }

    /**
     * Assigned in onCreate, so any read before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundleInfo: BundleInfo

    /**
     * Set only by onNextStepClicked, and before it calls dismiss, so that onDismiss can tell a
     * confirmed close from a cancel.
     */
    private var resultSent: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.DefaultBottomSheetDialogTheme)

        // The `!!` makes the fragment crash if it was not built through newInstance, because the
        // BundleInfo argument would be missing.
        bundleInfo = requireArguments().getParcelable(ARG_BUNDLE_INFO)!!
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_alsalor_check, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This is the only path that emits RESULT_CANCEL. It covers back press, swipe-down and
        // outside taps, and also the dismiss after a missing purchase. A null result bundle is
        // replaced by an empty one, so listeners always receive a Bundle.
        if (!resultSent) {
            requireArguments().getParcelable<Bundle>(ARG_BUNDLE_OPTION_BUNDLE)
                    .also { bundle ->
                        setFragmentResult(
                                RESULT_CANCEL,
                                bundle ?: bundleOf()
                        )
                    }
        }

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // set unit left label
            alsalorCheckDescription.text = getString(
                    R.string.update_check_unit_left_label,
                    bundleInfo.creditLeft
            )

            // set next action label
            btnNextStep.text = bundleInfo.btnNextLabel
            btnNextStep.setOnClickListener { onNextStepClicked(it) }
        }

        // load purchase and decide how to bind it to view
        viewModel.getPurchase(requireActivity(), bundleInfo.purchaseId)
                .observeOnceOwned(viewLifecycleOwner) { result ->
                    val purchase = result.dataOrNull()

                    // A missing purchase ends the dialog. Since resultSent is still false here,
                    // the dismiss goes through onDismiss and reports RESULT_CANCEL.
                    if (purchase == null) {
                        Logger.e(this, "No purchase found: critical error -> data not cached [${bundleInfo}.purchaseId]")
                        dismiss()
                        return@observeOnceOwned
                    }

                    // The nullable flag goes through BooleanUtils.orDefault. A true result binds
                    // the credit layout, and anything else binds the subscription layout.
                    if (BooleanUtils.orDefault(purchase.isCreditPurchase)) {
                        bindCreditInfo(purchase)
                    } else {
                        bindSubscriptionInfo(purchase)
                    }
                }
    }

    @SuppressLint("SetTextI18n")
    private fun bindCreditInfo(purchase: Purchase2) {
        // The two bind methods show one container and hide the other, so only one purchase layout
        // is visible at a time.
        ViewUtils.show(binding.creditInfoContainerBlock.root)
        ViewUtils.hide(binding.subscriptionInfoContainerBlock.root)

        binding.alsalorCheckTitle.text = getString(R.string.payment_section_credit_title)

        with(binding.creditInfoContainerBlock) {
            // Only the first image is used, and only if it is not blank. If the list is null or
            // empty, or its first entry is blank, the image view is cleared.
            purchase.images
                    ?.firstOrNull()
                    ?.let { it.takeIf { !it.isNullOrBlank() } }
                    ?.let { image ->
                        ImageLoader.load(
                                alsalorCheckCreditImage,
                                image,
                                transformations = listOf(
                                        RoundedCornersTransformation(
                                                DimensionUtils.dpToPx(4), 0
                                        )
                                )
                        )
                    }
                    ?: alsalorCheckCreditImage.setImageDrawable(null)

            titleView.text = purchase.title ?: ""

            // If validUntil is null or parseDate yields null, the label becomes an empty string
            // instead of showing a partial prefix.
            validityLabel.text = purchase.validUntil?.let { DateUtils.parseDate(it) }
                    ?.let { validityDate ->
                        getString(R.string.credit_valid_date) + " " + DateUtils.formatDate(
                                validityDate,
                                requireContext()
                        )
                    } ?: ""

            // For example, creditLeft 3 with totalSteps "10" shows "3" and "/10". If totalSteps is
            // null or not a number, such as "abc", the label falls back to "/0".
            usedStepLabel.text = bundleInfo.creditLeft.toString()
            stepTotFractionLabel.text = "/${purchase.totalSteps?.toIntOrNull() ?: 0}"
        }
    }

    private fun bindSubscriptionInfo(purchase: Purchase2) {
        ViewUtils.hide(binding.creditInfoContainerBlock.root)
        ViewUtils.show(binding.subscriptionInfoContainerBlock.root)

        binding.alsalorCheckTitle.text = getString(R.string.payment_section_subscription_title)

        with(binding.subscriptionInfoContainerBlock) {
            purchase.images
                    ?.firstOrNull()
                    ?.let { it.takeIf { !it.isNullOrBlank() } }
                    ?.let { image ->
                        ImageLoader.load(
                                this.image,
                                image,
                                transformations = listOf(
                                        RoundedCornersTransformation(
                                                DimensionUtils.dpToPx(4), 0
                                        )
                                )
                        )
                    }
                    ?: image.setImageDrawable(null)

            // With no renew date, or one that fails to parse, the label is hidden rather than left
            // with stale text.
            purchase.renewDate?.let { DateUtils.parseDate(it) }
                    ?.let { renewDate ->
                        renewLabelView.text =
                                getString(
                                        R.string.payments_renew_date,
                                        renewDate.formatSubscriptionDate(requireContext())
                                )
                    }
                    ?: ViewUtils.hide(renewLabelView)

            nameView.text = purchase.title ?: ""

            // The units-left line needs a recurrency from the subscription's limit info. Without
            // one, the view is set gone and takes no space.
            purchase.subscription?.limitInfo?.recurrency
                    ?.let { recurrency ->
                        val unitLabel = UnitHelper.getUnitLabel(purchase)
                                ?.takeIf { !it.isNullOrBlank() }
                                ?: getString(R.string.common_units)

                        // The arguments go in the order that the format string's placeholders
                        // expect: credits left, then the unit label, then the recurrency label.
                        unitLeftLabelView.text = String.format(
                                getString(R.string.update_check_subscription_unit_left_label),
                                bundleInfo.creditLeft,
                                unitLabel,
                                PaymentHelper.getRecurrencyLabel(requireContext(), recurrency)
                        )
                    }
                    ?: ViewUtils.gone(unitLeftLabelView)
        }
    }

    /**
     * The next-step result carries the same optional bundle as the cancel result, again replaced
     * by an empty Bundle when null.
     */
    private fun onNextStepClicked(btnNextStep: View) {
        requireArguments().getParcelable<Bundle>(ARG_BUNDLE_OPTION_BUNDLE)
                // set result
                .also { bundle ->
                    setFragmentResult(
                            RESULT_ACTION_KEY_NEXT_STEP,
                            bundle ?: bundleOf()
                    )
                }
        // mark as yet close
        resultSent = true

        dismiss()
    }


    /**
     * Holds the dialog's inputs as a hand-written Parcelable, with equals, hashCode and toString
     * covering all three fields as a data class would.
     */
    class BundleInfo(
        val purchaseId: String,
        val creditLeft: Int,
        // use this label to set button next action
        val btnNextLabel: String
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BundleInfo) return false

            if (purchaseId != other.purchaseId) return false
            if (creditLeft != other.creditLeft) return false
            if (btnNextLabel != other.btnNextLabel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = purchaseId.hashCode()
            result = 31 * result + creditLeft
            result = 31 * result + btnNextLabel.hashCode()
            return result
        }

        override fun toString(): String {
            return "BundleInfo(purchaseId=$purchaseId, creditLeft=$creditLeft, btnNextLabel=$btnNextLabel)"
        }

        /**
         * The write order of string, int, string must match the read order in createFromParcel, or
         * the fields would be read back shifted.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(purchaseId)
            parcel.writeInt(creditLeft)
            parcel.writeString(btnNextLabel)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BundleInfo> {
            override fun createFromParcel(parcel: Parcel): BundleInfo {
                // The `!!` fails fast if a string field comes back null, since none of the
                // constructor parameters are nullable.
                return BundleInfo(
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BundleInfo?> {
                return arrayOfNulls(size)
            }
        }
    }


    companion object Factory {
        private const val ARG_BUNDLE_INFO = "bundle_info"
        private const val ARG_BUNDLE_OPTION_BUNDLE = "bundle_result_bundle"

        /**
         * Both result keys are public so that callers can register listeners for them. The class
         * name in each key keeps them apart from other fragments' keys.
         */
        const val RESULT_CANCEL =
                "AlsalorCheckBottomSheetDialogFragment::result_cancel"
        const val RESULT_ACTION_KEY_NEXT_STEP =
                "AlsalorCheckBottomSheetDialogFragment::result_action_key_next_step"

        /**
         * resultBundle may be null. Both result paths then substitute an empty Bundle, so callers
         * cannot tell the two cases apart.
         */
        fun newInstance(bundleInfo: BundleInfo, resultBundle: Bundle? = null) =
                AlsalorCheckBottomSheetDialogFragment()
                        .apply {
                            arguments = Bundle()
                                    .apply {
                                        putParcelable(ARG_BUNDLE_INFO, bundleInfo)
                                        putParcelable(ARG_BUNDLE_OPTION_BUNDLE, resultBundle)
                                    }
                        }
    }
}
