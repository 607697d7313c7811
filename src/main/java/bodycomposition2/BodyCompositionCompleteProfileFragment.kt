/*
 * Collects the height and birthdate that a user profile lacks, saves them, and hands a refreshed
 * profile to a host callback. When the view is created, the profile is loaded. bindProfile then
 * shows a picker-backed field only for each missing value and hides the other. The picker
 * callbacks write the chosen value into the shared userProfile, set heightChanged or
 * birthdateChanged, and refresh the continue button. Pressing continue sends each changed value,
 * and saveIfChanged waits until both are settled before it refetches the profile and invokes
 * profileUpdateCallback.
 */
package bodycomposition2

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import autoclear.AutoClearedValue
import app.binding.BodyCompositionProfileFragmentBinding as FragmentBodyCompositionCompleteProfileBinding
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.user.profile.NewProfileActivity
import app.datepicker.DatePickerDialog
import app.datepicker.DateSetListener
import app.datepicker.PickerDialog2
import app.datepicker.PickerListener
import resource.ResultCallback
import utils.ViewUtils
import units.MeasurementUnitConverter
import app.viewmodel.RepositoryViewModel
import java.util.Calendar
import java.util.Date

class BodyCompositionCompleteProfileFragment : Fragment() {

    private var binding: FragmentBodyCompositionCompleteProfileBinding? by AutoClearedValue.create(this)
    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this).
     */
    private val viewModel: RepositoryViewModel by lazy { ViewModelProvider(this).get(RepositoryViewModel::class.java) }

    /**
     * Null until the first successful load. The pickers, the button check and submit all read or
     * edit this one instance in place.
     */
    private var userProfile: UserProfile? = null
    /**
     * These flags are set only by the picker handlers and read by submitChanges to decide which
     * requests to send.
     */
    private var heightChanged = false
    private var birthdateChanged = false

    /**
     * Set by the host. It receives the refetched profile, or null when that load carried no data.
     */
    var profileUpdateCallback: ((UserProfile?) -> Unit)? = null

    private fun updateSubmitButton() {
        // Both values must be present on the profile. For example, a profile with body measures
        // but no birthdate keeps the button disabled at half opacity until a date is picked.
        val isComplete = userProfile?.bodyMeasures != null && userProfile?.birthdate != null
        binding?.continueButton?.isEnabled = isComplete
        binding?.continueButton?.alpha = if (isComplete) 1f else 0.5f
    }

    private fun loadProfile() {
        // This is observed against the view lifecycle, so callbacks stop when the view is gone;
        // every binding access is still null-safe.
        viewModel.getUserProfile(requireContext()).observe(viewLifecycleOwner, object : ResultCallback<UserProfile>() {
            override fun onLoading() {
                binding?.loadingView?.let { ViewUtils.show(it) }
            }

            override fun onError(model: UserProfile?, error: String) {
                binding?.loadingView?.let { ViewUtils.hide(it) }
            }

            override fun onSuccess(data: UserProfile) {
                binding?.loadingView?.let { ViewUtils.hide(it) }
                // The profile is stored before binding so that later picker callbacks and submit
                // work on this loaded instance.
                userProfile = data
                bindProfile(data)
            }
        })
    }

    private fun bindProfile(userProfile: UserProfile) {
        // Only a missing value gets an input. In this branch bodyMeasures is null, so the height
        // passed on is null and the picker starts at 175 cm.
        if (userProfile.bodyMeasures == null) {
            binding?.heightInput?.let {
                it.setupHeightEditText(
                    userProfile.bodyMeasures?.height,
                    userProfile.measurementSystem == MeasurementSystemTypes.Metric
                )
            }
        } else {
            binding?.heightLayout?.visibility = View.GONE
        }

        if (userProfile.birthdate == null) {
            // Tapping the field opens the date dialog instead of accepting typed text.
            binding?.birthDateInput?.setOnClickListener { view -> showBirthdatePicker(view) }
        } else {
            binding?.birthDateLayout?.visibility = View.GONE
        }

        updateSubmitButton()
    }

    private fun submitChanges() {
        // A value that was not edited counts as already sent, so saveIfChanged only waits for the
        // edited ones. Both observers capture these locals, and whichever finishes last sees both
        // true and triggers the reload. If only the birthdate changed, sentHeight starts true and
        // the birthdate success alone completes the save.
        var sentHeight = !heightChanged
        var sentBirthDate = !birthdateChanged

        if (heightChanged) {
            userProfile?.bodyMeasures?.let { bodyMeasures ->
                viewModel.updateUserHeight(requireContext(), bodyMeasures).observe(viewLifecycleOwner, {
                    when (it.status) {
                        Status.LOADING -> {
                            binding?.loadingView?.let { ViewUtils.show(it) }
                        }

                        Status.SUCCESS -> {
                            sentHeight = true
                            saveIfChanged(
                                sentHeight, sentBirthDate
                            )
                        }

                        Status.ERROR -> {
                            binding?.loadingView?.let { ViewUtils.hide(it) }
                        }
                    }
                })
            }
        }
        if (birthdateChanged) {
            // Validation is requested only when the profile actually holds a birthdate.
            userProfile
                ?.takeIf { it.birthdate != null }
                ?.let { userProfile ->
                    viewModel.validateBirthdate(requireContext(), userProfile).observe(viewLifecycleOwner, {
                        when (it.status) {
                            Status.LOADING -> {
                                binding?.loadingView?.let { ViewUtils.show(it) }
                            }

                            Status.SUCCESS -> {
                                sentBirthDate = true
                                saveIfChanged(sentHeight, sentBirthDate)
                            }

                            Status.ERROR -> {
                                binding?.loadingView?.let { ViewUtils.hide(it) }
                            }
                        }
                    })
                }
        }
    }

    // Once both pending updates are done, reloads the profile and hands it to the callback
    private fun saveIfChanged(
        sentHeight: Boolean,
        sentBirthDate: Boolean
    ) {
        if (sentHeight && sentBirthDate) {
            // A fresh load is observed so the callback receives the server's current profile
            // rather than the edited local copy.
            viewModel.getUserProfile(requireContext()).observe(viewLifecycleOwner, {
                when (it.status) {
                    Status.LOADING -> {
                        binding?.loadingView?.let { ViewUtils.show(it) }
                    }

                    Status.SUCCESS -> {
                        binding?.loadingView?.let { ViewUtils.hide(it) }
                        // The refetched profile's body measures take the height chosen here.
                        // Nothing is copied when the refetched profile has no bodyMeasures.
                        it.data?.bodyMeasures?.apply {
                            height = userProfile?.bodyMeasures?.height
                        }
                        profileUpdateCallback?.invoke(it.data)
                    }

                    Status.ERROR -> {
                        binding?.loadingView?.let { ViewUtils.hide(it) }
                    }
                }
            })
        }
    }

    /**
     * Turns picker values into a form height. values[0] is the first numeric section (centimetres
     * or feet), and values[2] is the inches section, which exists only in the four-section
     * imperial picker.
     */
    private class HeightPickerCallback(
        private val fragment: BodyCompositionCompleteProfileFragment,
        private val editText: EditText
    ) : PickerListener {
        override fun onValuesChanged(values: ArrayList<String>) {
            // with(fragment) brings the fragment's member extension applyHeightValues into scope.
            // Passing true also writes the height to the profile.
            with(fragment) {
                editText.applyHeightValues(fragment.userProfile, values[0].toDouble(), if (values.size > 2) values[2].toDouble() else null, true)
            }
        }

        override fun onFieldChanged(fieldIndex: Int, value: String) {
            // no-op
        }
    }

    /**
     * Reports the picked date to the listener first, then shows it in the device locale's long
     * date format.
     */
    private class BirthdayPickerCallback(
        private val listener: NewProfileActivity.DatePickedListener?,
        private val editText: EditText
    ) : DateSetListener {
        override fun onDateSelected(calendar: Calendar) {
            listener?.onDatePicked(calendar.time, editText)
            editText.setText(DateFormat.getLongDateFormat(editText.context).format(calendar.time))
        }

        override fun onDateChanged(calendar: Calendar) {
            // no-op
        }
    }

    private fun showBirthdatePicker(view: View) {
        // The cast throws if the clicked view is not a MyWellnessEditText.
        val editText = view as MyWellnessEditText

        val birthDateListener = object : NewProfileActivity.DatePickedListener {
            override fun onDatePicked(date: Date, text: TextView) {
                // Picking the same date again leaves the flag, the icon and the button untouched.
                if (userProfile?.birthdate != date) {
                    birthdateChanged = true
                    userProfile?.birthdate = date
                    binding?.birthDateInput?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.icon_birthdate
                        ), null, null, null
                    )
                    updateSubmitButton()
                }
            }
        }

        // The dialog opens at the existing birthdate. A null value lets showDatePickerDialog start
        // at its latest allowed date.
        val birthDate = userProfile?.birthdate?.let { birthdate -> Calendar.getInstance().also { it.time = birthdate } }
        editText.showDatePickerDialog(birthDateListener, birthDate)
    }

    /**
     * Every height shown through this path marks the height as changed, swaps in the height icon
     * and rechecks whether submit is allowed.
     */
    private fun EditText.setHeightText(text: String) {
        setText(text)
        heightChanged = true
        binding?.heightInput?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.icon_height
            ), null, null, null
        )
        updateSubmitButton()
    }

    private fun EditText.setupHeightEditText(
        height: Double?,
        measurementSystemMetric: Boolean?
    ) {
        // Worked example with the 175 default: the metric picker starts at 175 within 60–255. For
        // imperial, 175 cm is about 68.9 in, which gives 68.9 / 12 → 5 ft and 68.9 % 12 → 8 in.
        val cm = height?.toInt() ?: 175
        val heightDialogSectionsMetric = arrayListOf(
            PickerSection(60, 255, "", cm, false),
            PickerSection(MeasurementUnitTypes.Cm.toString())
        )

        val inches = MeasurementUnitConverter.convert(MeasurementUnitTypes.Cm, MeasurementUnitTypes.Inches, height ?: 175.0)
        val heightDialogSectionsAmerican = arrayListOf(
            PickerSection(2, 8, "", (inches / 12).toInt(), false),
            PickerSection(MeasurementUnitTypes.Feet.toString()),
            PickerSection(0, 11, "", (inches % 12).toInt(), false),
            PickerSection(MeasurementUnitTypes.Inches.toString())
        )

        isClickable = true
        // Not focusable, so a tap reaches the click listener instead of opening the keyboard.
        isFocusable = false

        setOnClickListener {
            // Only an explicit false selects the imperial sections. Null falls back to metric.
            val array = if (measurementSystemMetric == false) heightDialogSectionsAmerican else heightDialogSectionsMetric

            val callback = HeightPickerCallback(
                this@BodyCompositionCompleteProfileFragment,
                this
            )
            PickerDialog2(
                requireContext(),
                array,
                callback
            ).show()
        }
    }

    /**
     * Metric needs only value, while other systems need both feet and inches. Missing parts return
     * early without any change. When userModel is null, the metric check fails and the imperial
     * branch runs. With user true, the height in centimetres is passed to setHeightCm.
     */
    fun EditText.applyHeightValues(userModel: UserProfile?, value: Double?, inchesValue: Double?, user: Boolean) {
        if (userModel?.measurementSystem == MeasurementSystemTypes.Metric) {
            if (value == null) return
            if (user) {
                userModel?.setHeightCm(value)
            }
            setHeightText("${value.toInt()} ${MeasurementUnitTypes.Cm}")
        } else {
            if (value == null || inchesValue == null) return

            // Worked example: 5 ft 10 in converts to about 152.4 + 25.4 = 177.8 cm.
            val heightInCm =
                MeasurementUnitConverter.convert(MeasurementUnitTypes.Feet, MeasurementUnitTypes.Cm, value) +
                    MeasurementUnitConverter.convert(MeasurementUnitTypes.Inches, MeasurementUnitTypes.Cm, inchesValue)

            if (user) {
                userModel?.setHeightCm(heightInCm)
            }
            setHeightText("${value.toInt()} ${MeasurementUnitTypes.Feet} ${inchesValue.toInt()} ${MeasurementUnitTypes.Inches}")
        }
    }

    fun EditText.showDatePickerDialog(listener: NewProfileActivity.DatePickedListener, startDate: Calendar?) {
        // The latest selectable birth date is 16 years before today, and the earliest is January
        // 1st of the year 120 years ago.
        val maxDate = Calendar.getInstance().apply { add(Calendar.YEAR, -16) }
        val minDateOfBirth = Calendar.getInstance().apply {
            add(Calendar.YEAR, -120)
            set(Calendar.DAY_OF_YEAR, 1)
        }
        // getString here is the fragment's, because this is a member extension and EditText has no
        // such method. Without a start date the dialog opens at maxDate.
        DatePickerDialog(
            context,
            BirthdayPickerCallback(listener, this),
            startDate ?: maxDate,
            minDateOfBirth,
            maxDate
        ).setTitle(getString(R.string.auth_birthday_placeholder)).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is not attached to the container, because the fragment returns it as
        // its root.
        binding = FragmentBodyCompositionCompleteProfileBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading runs against viewLifecycleOwner, so it must start only after the view exists,
        // which is why it is here rather than in onCreate.
        loadProfile()
        binding?.continueButton?.setOnClickListener {
            // Submit works on whatever userProfile and change flags hold at the moment of the tap.
            submitChanges()
        }
    }
}

// The form's views under the names this fragment reads them by.
private val FragmentBodyCompositionCompleteProfileBinding.continueButton get() = btnContinue
private val FragmentBodyCompositionCompleteProfileBinding.heightInput get() = inputHeight
private val FragmentBodyCompositionCompleteProfileBinding.heightLayout get() = inputLayoutHeight
private val FragmentBodyCompositionCompleteProfileBinding.birthDateInput get() = inputBirthDate
private val FragmentBodyCompositionCompleteProfileBinding.birthDateLayout get() = inputLayoutBirthDate
