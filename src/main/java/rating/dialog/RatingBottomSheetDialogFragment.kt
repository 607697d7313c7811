/*
 * Shows a bottom sheet that asks for two ratings, one for the class and one for the trainer, and
 * submits them through RatingViewModel. The submit button is enabled only once both rating views
 * report a rating. After submitting, a confirmation section replaces the form and the sheet closes
 * itself about two seconds later. The submitted flag, set only on submit, tells onDismiss whether
 * to report "continue" or "cancel", either to the listener or as a fragment result on the
 * activity's fragment manager.
 */
package rating.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.map

import analytics.Analytics

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.rating.model.InfoBundle

import app.binding.RatingDialogBinding as DialogRatingBinding

import views.hide
import views.show

import autoclear.autoCleared

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

import livedata.zip

class RatingBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {

        /**
         * The listener is kept in a field, not in the arguments, so a recreated fragment has a
         * null listener and falls back to fragment results.
         */
        fun newInstance(infoBundle: InfoBundle, weakListener: Listener? = null): RatingBottomSheetDialogFragment {
            return RatingBottomSheetDialogFragment().also {
                it.listener = weakListener
                it.arguments = bundleOf(
                        ARG_INFODATA to infoBundle
                )
            }
        }

        private const val ARG_INFODATA = "bundle_info"
    }

    interface Listener {
        fun onResultContinue()
        fun onResultCancel()
    }

    private lateinit var infoBundle: InfoBundle
    /**
     * Stays false for skip, back press or an outside tap, so those paths report "cancel".
     */
    private var submitted = false
    private var listener: Listener? = null

    private val viewModel: RatingViewModel by lazy {
        ViewModelProvider(this).get(RatingViewModel::class.java)
    }

    /**
     * The binding is cleared along with the view, hence the null-safe calls throughout.
     */
    private var binding: DialogRatingBinding? by autoCleared(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DefaultBottomSheetDialogTheme)
        // The double-bang throws if the fragment was created without an InfoBundle argument.
        infoBundle = requireArguments().getParcelable(ARG_INFODATA)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogRatingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.productName?.text = infoBundle.productName

        val trainerName = infoBundle.trainerName
        // A null or blank trainer name hides the line instead of showing "with" followed by
        // nothing.
        if (!trainerName.isNullOrBlank()) {
            binding?.trainerName?.text = getString(R.string.eventdetail_with, trainerName)
        } else {
            binding?.trainerName?.hide()
        }

        observeCompletion()

        binding?.submitButton?.setOnClickListener(this::onSubmitClicked)
        binding?.cancelText?.setOnClickListener(this::onSkipClicked)
    }

    private fun observeCompletion() {
        binding?.let {
            // Both rating flags are paired, and completion is true only if both are true; for
            // example, (true, false) keeps the button disabled at half opacity.
            it.firstStepRating.ratingFlagLiveData.zip(it.secondStepRating.ratingFlagLiveData)
                .map { values ->
                    values.first && values.second
                }
                .observe(viewLifecycleOwner) { completed ->
                    it.submitButton.isEnabled = completed
                    it.submitButton.alpha = if (completed) 1.0f else 0.5f
                }
        }
    }

    private fun onSubmitClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        binding?.let {
            // This is set first, so a dismissal from any path after this point reports "continue".
            submitted = true
            updateSectionVisibility()

            val classRating = it.firstStepRating.rating
            val trainerRating = it.secondStepRating.rating

            Analytics.instance.trackEvent(infoBundle.source, mapOf(
                "class" to classRating,
                "trainer" to trainerRating
            ))

            val ctx = requireContext()

            val liveData = viewModel.submitRating(ctx, infoBundle.ratingActionInfo, classRating, trainerRating)

            // Observing forever starts the request even if the view is destroyed first; the
            // observer removes itself after the first result, which is otherwise ignored.
            liveData.observeForever(object : Observer<Boolean> {
                override fun onChanged(success: Boolean) {
                    liveData.removeObserver(this)
                }
            })

            // Dismiss two seconds after submitting
            val delayedLiveData = liveData(Dispatchers.Main) {
                delay(2000)
                emit(Unit)
            }
            // Because this is tied to the view's lifecycle, dismiss is not called if the view goes
            // away before the delay ends.
            delayedLiveData.observe(viewLifecycleOwner) {
                dismiss()
            }
        }
    }

    private fun onSkipClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        // The submitted flag is left false, so the dismissal that follows reports "cancel".
        Analytics.instance.trackEvent("classRatingSkip")
        dismiss()
    }

    private fun updateSectionVisibility() {
        binding?.formContainer?.hide()
        binding?.performedContainer?.show()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (submitted) {
            // A non-null listener returns Unit, so the elvis fallback runs only when there is no
            // listener; the result then carries the propagation bundle, or an empty bundle if
            // there is none.
            listener?.onResultContinue() ?: requireActivity().supportFragmentManager.setFragmentResult(
                "RatingBottomSheetDialogFragment.result_action_key_continue",
                infoBundle.propagationBundle ?: bundleOf()
            )
        } else {
            listener?.onResultCancel() ?: requireActivity().supportFragmentManager.setFragmentResult(
                "RatingBottomSheetDialogFragment.result_action_key_cancel",
                infoBundle.propagationBundle ?: bundleOf()
            )
        }
        super.onDismiss(dialog)
    }
}
