/*
 * Shows a bottom sheet that the user can close only through its confirm or cancel button, and each
 * button passes the choice to an optional callback. show() stores the callbacks in plain fields on
 * a new instance before showing it. onCreateView inflates the binding, and onViewCreated then
 * styles and wires both buttons through it. Because the callbacks are not saved, onCreate
 * dismisses any instance that is rebuilt from saved state.
 */
package bodycomposition2

import android.graphics.text.LineBreaker
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotor.mywellness.databinding.FragmentBodyCompositionMissingDataDialogBinding
import com.solnotor.mywellness.mare.R
import com.solnotor.sdk.theme.widget.SolnotorButton
import autoclear.autoCleared
import config.BuildConfig

class BodyCompositionMissingDataDialog : BottomSheetDialogFragment() {

    companion object {

        /**
         * Callbacks are kept in plain fields on the new instance, not in the fragment arguments, so
         * a recreated sheet closes itself. Either may be null; its button then only closes the sheet.
         */
        fun show(fragmentManager: FragmentManager, onConfirm: (() -> Unit)?, onCancel: (() -> Unit)?) {
            BodyCompositionMissingDataDialog()
                .apply {
                    this.onConfirm = onConfirm
                    this.onCancel = onCancel
                }.apply {
                    // With isCancelable false, a back press or a tap outside the sheet does
                    // nothing, so only the two button handlers dismiss it.
                    isCancelable = false
                }
                .show(fragmentManager, "TaskDialog")
        }
    }

    private var binding: FragmentBodyCompositionMissingDataDialogBinding? by autoCleared()
    private var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated, the sheet has lost its callbacks; the recreated caller shows a new one.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBodyCompositionMissingDataDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding?.messageText?.justificationMode = LineBreaker.JUSTIFICATION_MODE_INTER_WORD
        }
        // When BuildConfig.isMARE is false, both buttons are recoloured with main_colour and
        // accent_colour; otherwise the layout's own colours stay.
        if (!BuildConfig.isMARE) {
            binding?.confirmButton?.setBackgroundResource(R.color.main_colour)
            binding?.confirmButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent_colour))
            binding?.cancelButton?.setCustomizations(SolnotorButton.customizations().withColor(R.color.main_colour))
            binding?.cancelButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_colour))
        }

        // The method references match the View.OnClickListener signature, which is why both
        // handlers take an unused View.
        binding?.confirmButton?.setOnClickListener(::onConfirmClicked)
        binding?.cancelButton?.setOnClickListener(::onCancelClicked)
    }

    private fun onConfirmClicked(view: View) {
        // dismiss() runs before the callback, so the sheet closes even when no callback was given.
        dismiss()
        onConfirm?.invoke()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
        onCancel?.invoke()
    }
}
