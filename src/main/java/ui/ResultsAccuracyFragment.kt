/*
 * Shows a user's weight and height in a metric or imperial system, lets the user switch system
 * through a choice dialog, and submits the user model. The model travels in the fragment
 * arguments. updateMeasurementSystem writes the chosen system back into the model and refills the
 * inputs. When imperial is chosen, it converts the stored kilogram and centimetre values. On
 * submit, custom apps fill in the consent fields and validate through the activity-scoped
 * WelcomeViewModel, re-enabling the inputs when its result arrives, while other apps hand the
 * model to the hosting activity's Listener.
 */
package ui

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.delegates.toAutoClearedFragment
import app.ui.util.appendUnitToHint
import app.ui.util.isSuperCustomAppFragment
import measurement.MeasurementDefaults
import measurement.MeasurementFormatter
import units.UnitConverter
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment
import dialog.ChoiceDialog as SelectionDialog
import databinding.FragmentResultsAccuracyBinding
import math.MathUtils
import java.util.Locale

/**
 * A {@link AuthBaseFragment subclass.
 */
class ResultsAccuracyFragment : AuthBaseFragment(), SelectionDialog.Listener {

    /**
     * Delegate-backed view binding; every use goes through ?. so calls made while no view exists
     * do nothing.
     */
    private var binding: FragmentResultsAccuracyBinding? by toAutoClearedFragment()

    private var listener: Listener? = null

    private lateinit var viewModel: WelcomeViewModel

    /**
     * Read back from the arguments on each access, so it is null until create has stored a model;
     * every write below goes through this getter.
     */
    private val userModel: UserModel? get() = arguments?.getSerializable("userModel") as UserModel?

    private var inputFields: List<MyWellnessEditText?> = mutableListOf<MyWellnessEditText?>()

    /**
     * The header shows only while the submit button is in its loading state, and is hidden when
     * there is no view.
     */
    override fun shouldShowHeader() = binding?.submitButton?.let { it.isLoading() } ?: false

    override fun shouldShowFooter() = true

    /**
     * Records the chosen system in the user model and refreshes the unit label, the weight hint
     * and both inputs to match it. Called first from setupViews with the locale default and later
     * whenever the unit dialog returns a choice.
     */
    private fun updateMeasurementSystem(system: MeasurementSystemTypes, fragmentView: View) {
        userModel?.measurementSystemMetric = system == MeasurementSystemTypes.Metric

        val stringResId = MeasurementFormatter.format(activity, system)
        binding?.unitText?.setText(stringResId)
        // The weight's label names the unit picked.
        binding?.hintLayout?.hint = "${getString(R.string.auth_weight)} (${if (system == MeasurementSystemTypes.Metric) getString(R.string.auth_weight_unit) else MeasurementUnitTypes.Lbs})"

        // A null user model compares as not equal to false, so it falls to the else branch, which
        // then passes null values to the setters.
        if (userModel?.measurementSystemMetric == false) {
            userModel?.weight?.let {
                // The stored weight is treated as kilograms and shown in pounds.
                val weight = UnitConverter.convert(MeasurementUnitTypes.Kg, MeasurementUnitTypes.Lbs, it.toDouble())
                binding?.inputWeight?.let{ setWeightText(it, userModel, weight)}
            }
            userModel?.height?.let {
                val heightFoot = UnitConverter.convert(MeasurementUnitTypes.Cm, MeasurementUnitTypes.Feet, it.toDouble())
                // Height is split into whole feet and a leftover fraction, which is converted to
                // inches; if the converter gives about 5.91 feet for 180 cm, the 0.91 foot
                // remainder becomes about 10.9 inches.
                val heightInches = heightFoot - MathUtils.integerPart(heightFoot)
                val heightInch = UnitConverter.convert(MeasurementUnitTypes.Feet, MeasurementUnitTypes.Inches, heightInches)
                binding?.inputHeight?.let{ setHeightText(it, userModel, heightFoot, heightInch)}
            }
        } else {
            // Metric shows the stored values unconverted.
            binding?.inputWeight?.let{ setWeightText(it, userModel, userModel?.weight)}
            binding?.inputHeight?.let{ setHeightText(it, userModel, userModel?.height)}
        }
    }

    private fun onCalculateClicked(view: View) {
        val button: RoundButton = view as RoundButton

        submitUserModel(button)
    }

    /**
     * Disables the inputs while submitting; with no user model the activity is finished instead.
     */
    private fun submitUserModel(button: RoundButton) {
        disableFields(button, inputFields)

        userModel?.apply {
            // Custom apps fill in the consent fields themselves and validate here rather than
            // passing the model to the listener.
            if (this@ResultsAccuracyFragment.isSuperCustomAppFragment()) {
                // customized app skip the confirm step
                acceptPolicyTermCondition = true
                acceptSensitiveDataProcessing = false
                acceptMarketingTermCondition = false
                isoCountryCode = Locale.getDefault().country
                val accountData = viewModel.validateUser(requireContext(), this)
                // The inputs are re-enabled whenever the validation result is emitted, whatever it
                // holds; observation ends with the view lifecycle.
                accountData.observe(viewLifecycleOwner) { _ ->
                    binding?.submitButton?.let { enableFields(it, inputFields) }
                }
            } else {
                // listener is non-null while attached because onAttach rejects other hosts; the
                // finish fallback only runs once onDetach has cleared it.
                listener?.onUserModelConfirmed(this) ?: activity?.finish()
            }
        } ?: activity?.finish()
    }

    /**
     * Applies the system for the device locale's country, wires the unit label to the choice
     * dialog and attaches pickers to both inputs.
     */
    private fun setupViews(view: View?) {
        view?.apply {
            val defaultMeasurementUnit = MeasurementDefaults.measurementSystemFor(Locale.getDefault().country)
            updateMeasurementSystem(defaultMeasurementUnit, view)

            binding?.unitText?.setOnClickListener(this@ResultsAccuracyFragment::onUnitClicked)

            binding?.inputHeight?.let { setHeightPicker(it, userModel) }
            binding?.inputWeight?.let { setWeightPicker(it, userModel) }
        }
    }

    /**
     * Hides the keyboard before the unit dialog opens.
     */
    private fun onUnitClicked(view: View) {
        focusAndHideKeyboard(binding?.container)
        showUnitDialog()
    }

    override fun onDialogParcelableSelected(tag: String?, extras: Bundle?, value: Parcelable?) {
        // Do nothing
    }

    /**
     * The view is inflated through the binding in onCreateView.
     */
    override fun getLayoutId() = 0

    override fun getBackground(): Background = Background.BACKGROUND_C

    override fun getTitleResId() = R.string.auth_results_accuracy_title

    override fun onDialogCancelled(tag: String?, extras: Bundle?) {
        // Do nothing

    }

    /**
     * Only the unit dialog's reply is handled; its string must be the exact name of a
     * MeasurementSystemTypes constant, since enumValueOf throws IllegalArgumentException for any
     * other value.
     */
    override fun onDialogItemSelected(dialogTag: String?, which: Bundle?, stringResId: String?) {
        if (dialogTag == "dialog_unit") {
            updateMeasurementSystem(enumValueOf<MeasurementSystemTypes>(stringResId ?: ""), requireView())
        }
    }

    /**
     * The hosting context must implement Listener; attaching to any other host throws, so listener
     * is set for as long as the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = if (context is Listener) {
            context
        } else {
            throw RuntimeException("$context must implement ResultsAccuracy.Listener")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so every fragment of that activity gets the same instance,
        // WelcomeBackFragment included.
        viewModel = ViewModelProvider(requireActivity()).get(WelcomeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentResultsAccuracyBinding.inflate(inflater, container, false)

        binding?.hintLayout?.let { it.appendUnitToHint() }

        // Must be filled before setupViews and setFieldsToCheck run; the unit label and weight
        // input are the fields passed to the enable, disable and check helpers.
        inputFields = listOf(binding?.unitText, binding?.inputWeight)
        setupViews(binding?.root)

        binding?.submitButton?.let {
            applyButtonIcon(it)
            setFieldsToCheck(it, inputFields)
            it.setOnClickListener(this::onCalculateClicked)
        }

        return binding?.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // Restores the inputs and button icon on return, undoing the disabling done in
        // submitUserModel.
        binding?.submitButton?.let{ enableFieldsWithIcon(it, inputFields) }
    }

    /**
     * Implemented by the hosting activity to receive the model when the custom-app validation path
     * is not taken.
     */
    interface Listener {
        fun onUserModelConfirmed(userModel: UserModel)
    }

    companion object Factory {
        /**
         * Stores the model in the arguments bundle so the userModel getter can read it back.
         */
        fun create(userModel: UserModel): ResultsAccuracyFragment {
            val fragment = ResultsAccuracyFragment()
            fragment.setUserModel(userModel)
            return fragment
        }
    }

    private fun setUserModel(userModel: UserModel) {
        arguments = Bundle().apply { putSerializable("userModel", userModel) }
    }
}
