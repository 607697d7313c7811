/*
 * Shows a profile confirmation screen: it loads the current user from the activity-wide
 * WelcomeViewModel, fills the nickname, birth date, gender, picture, weight and height views, and
 * submits the result through fetchPrivacyFlagsWithFlags. onCreateView inflates the binding, starts
 * the user load and wires every click handler; a successful load stores the model in `user` and
 * then runs populateFields. Pickers and dialogs write their choices straight into that shared
 * `user` object, while the nickname is copied only at submit time. Gender and image-source choices
 * come back through the ChoiceDialog.FragmentResultListener callbacks, keyed "dialog_gender" and
 * "dialog_image". Activity and permission results are forwarded to imagePicker, which onCreateView
 * creates.
 */
package ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import resource.ResultCallback
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.ui.databinding.FragmentConfirmationBinding
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment
import com.solnotor.mywellness.sdk.android.login.ui.utils.ImageSources
import app.ui.delegates.toAutoClearedFragment
import dialog.ChoiceDialog
import ui.extensions.loadUriExtension as loadUri
import ui.extensions.loadUrlExtension as loadUrlWithFallback
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlin.math.truncate
import picker.ImagePicker
import picker.ImagePickerListener
import units.UnitConverter.convert
import app.ui.util.appendUnitToHint
import app.ui.util.getGenderTypeLabel
import app.ui.util.isSuperCustomAppFragment
import app.ui.util.launchImageSource
import utils.ViewUtils
import com.solnotor.mywellness.mare.R

/**
 * Implements ChoiceDialog.FragmentResultListener so that choices made in dialogs arrive here as
 * string or parcelable results keyed by their request key.
 */
class ConfirmationFragment : AuthBaseFragment(), ChoiceDialog.FragmentResultListener {

    override fun getBackground(): AuthBaseFragment.Background =
        AuthBaseFragment.Background.BACKGROUND_C

    /**
     * Scoped to the activity, so other fragments in the same activity get the same instance; lazy,
     * so requireActivity runs only on first use, after attachment.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[WelcomeViewModel::class.java] }
    /**
     * Read from the arguments on every access; when the arguments or the key are missing it is
     * true, while mergeAccount below is false in that case.
     */
    private val needPrivacyPolicy: Boolean get() = arguments?.getBoolean("needPrivacyPolicy", true) ?: true
    private val mergeAccount: Boolean get() = arguments?.getBoolean("mergeAccount") ?: false
    /**
     * Stays null until getUserForChain succeeds; every edit handler uses safe calls, so edits made
     * before then are dropped.
     */
    private var user: UserModel? = null
    /**
     * The height input is not in this list, so the enable, disable and check helpers never receive
     * it.
     */
    private var textFields: List<MyWellnessEditText?> = ArrayList()

    private lateinit var imagePicker: ImagePicker
    override fun getTitleResId(): Int {
        return R.string.auth_confirmation_title
    }

    /**
     * The view comes from FragmentConfirmationBinding in onCreateView, not from a layout id.
     */
    override fun getLayoutId(): Int =
        0

    override fun shouldShowHeader(): Boolean {
        // The header shows only while the confirm button is loading, and is hidden when the
        // binding is null.
        return binding?.confirmButton?.isLoading() ?: false
    }

    override fun shouldShowFooter(): Boolean {
        return false
    }

    /**
     * Nullable and held through the toAutoClearedFragment delegate, so every access below uses
     * safe calls and does nothing when it is null.
     */
    private var binding: FragmentConfirmationBinding? by toAutoClearedFragment()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConfirmationBinding.inflate(inflater, container, false)

        // The observer is bound to viewLifecycleOwner and is called only while the view is
        // started, by which time textFields has been assigned further down.
        viewModel.getUserForChain(requireContext()).observe(viewLifecycleOwner, object : ResultCallback<UserModel>() {
            override fun onLoading() {
                binding?.confirmButton?.startLoading()
            }

            override fun onError(result: UserModel?, errorMessage: String) {
                binding?.confirmButton?.let { enableFields(it, textFields) }
                // A failed load closes the hosting activity, because the screen has nothing to
                // confirm.
                activity?.finish()
            }

            override fun onSuccess(result: UserModel) {
                // Assigned before populateFields, which reads this.user for the unit system and
                // the pickers.
                user = result
                populateFields(result)
                binding?.confirmButton?.let { enableFields(it, textFields) }
            }
        })

        imagePicker = ImagePicker(requireActivity(), object : ImagePickerListener {
            override fun onPickFailed() {
                Toast.makeText(
                    context,
                    getString(R.string.auth_error_image_picker),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // The preview updates at once, but the base64 content is loaded asynchronously and
            // stored only if `user` is non-null when it arrives.
            override fun onImagePicked(imageUri: Uri) {
                binding?.cellImage?.loadUri(imageUri)
                viewModel.loadPictureBase64(requireContext(), imageUri).observe(
                    viewLifecycleOwner,
                    object : ResultCallback<String>() {
                        override fun onSuccess(result: String) {
                            user?.pictureContent = result
                        }
                    }
                )
            }
        }).withColors(R.color.accent_colour, R.color.auth_primary)

        binding?.inputLayout?.appendUnitToHint()

        // Order and nullability follow the binding; this list is shared with setFieldsToCheck and
        // every later enable or disable call.
        textFields = listOf(binding?.nicknameInput, binding?.birthDateInput, binding?.genderInput, binding?.weightInput)

        binding?.confirmButton?.let {
            applyButtonIcon(it)

            setFieldsToCheck(it, textFields)
            it.setOnClickListener { view ->
                onSubmitClick(view)
            }
        }

        binding?.birthDateInput?.setOnClickListener { v -> onBirthdayClick(v) }
        binding?.genderInput?.setOnClickListener { v -> onGenderClick(v) }
        binding?.cellImage?.setOnClickListener {
            onImageClick(it)
        }

        // On a first creation `user` is usually still null here; populateFields sets both pickers
        // again once the user has loaded.
        binding?.heightInput?.let { setHeightPicker(it, user) }
        binding?.weightInput?.let { setWeightPicker(it, user) }

        return binding?.root
    }

    private fun onImageClick(@Suppress("UNUSED_PARAMETER") v: View) {

        // Without a profile picture the user first gets an explanation of what the image is used for
        if (!isSuperCustomAppFragment()) {
            val pictureUrl = user?.pictureUrl
            // Both a null and a blank URL count as having no picture yet.
            if (pictureUrl.isNullOrBlank()) {
                val dialog = MaterialDialog(requireContext())
                dialog.lifecycleOwner(this)
                dialog.title(R.string.auth_photo_dialog_title)
                dialog.message(R.string.auth_user_image_message)

                val moreInfoButton = Button(dialog.context)
                moreInfoButton.text = getString(R.string.auth_photo_dialog_link)
                moreInfoButton.isAllCaps = true
                moreInfoButton.setBackground(null)
                moreInfoButton.gravity = Gravity.END
                moreInfoButton.setTextColor(ContextCompat.getColor(moreInfoButton.context, R.color.accent_colour))
                // Auto-sizes from 8 sp to 14 sp in 1 sp steps so the single-line link text fits in
                // the dialog width.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    moreInfoButton, 8, 14, 1, TypedValue.COMPLEX_UNIT_SP
                )
                val horizontalPadding = ViewUtils.getDimensionPx(moreInfoButton, R.dimen.auth_link_padding_horizontal)
                moreInfoButton.setPadding(
                    horizontalPadding,
                    ViewUtils.getDimensionPx(moreInfoButton, R.dimen.auth_link_padding_top),
                    horizontalPadding,
                    0
                )
                // Opens the explanation URL in a Custom Tab tinted with the auth primary colour.
                moreInfoButton.setOnClickListener {
                    CustomTabsIntent.Builder()
                        .setToolbarColor(ContextCompat.getColor(moreInfoButton.context, R.color.auth_primary))
                        .build()
                        .launchUrl(moreInfoButton.context, Uri.parse(getString(R.string.auth_photo_dialog_link_url)))
                }
                moreInfoButton.maxLines = 1

                dialog.customView(view = moreInfoButton)
                // Only Continue leads on to the image chooser; OK just closes the dialog.
                dialog.positiveButton(R.string.common_continue) { showImageDialog() }
                dialog.negativeButton(R.string.common_ok)
                dialog.show()

                // Returning here keeps the chooser from opening underneath the explanation dialog.
                return
            }
        }

        showImageDialog()
    }

    private fun onBirthdayClick(v: View) {
        binding?.let {
            focusAndHideKeyboard(it.focusHolder)

            // The picker starts on the stored birth date, or on today when there is none, and the
            // chosen date goes straight into user.dateOfBirth.
            showBirthDatePicker(v as MyWellnessEditText, object : AuthBaseFragment.BirthDateSetListener {
                override fun onBirthDateSet(date: Date, editText: EditText) {
                    user?.dateOfBirth = date
                }
            }, Calendar.getInstance().apply { user?.dateOfBirth?.let { time = it } })
        }
    }

    private fun onGenderClick(@Suppress("UNUSED_PARAMETER") v: View) {
        binding?.let {
            focusAndHideKeyboard(it.focusHolder)
            showGenderDialog()
        }
    }

    private fun onSubmitClick(v: View) {
        // The nickname is read only at submit, unlike the other fields, which update `user` as
        // soon as they are edited.
        val nickname = binding?.nicknameInput?.text.toString()
        saveProfile(v as RoundButton, nickname)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // imagePicker is a lateinit assigned in onCreateView, so this forwarding relies on the
        // view having been created.
        imagePicker.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        imagePicker.handlePermissionsResult(requestCode, grantResults)
    }

    override fun onStringResult(requestKey: String?, bundle: Bundle?, result: String?) {
        when (requestKey) {

            "dialog_gender" -> {
                // The result is expected to be the name of a GenderTypes constant; the model
                // stores its toString, which populateFields matches against later.
                val gender = GenderTypes.valueOf(result ?: "")
                user?.gender = gender.toString()

                binding?.genderInput?.setText(binding?.genderInput?.context?.getGenderTypeLabel(gender))
            }
        }
    }

    override fun onParcelableResult(requestKey: String?, bundle: Bundle?, item: Parcelable?) {
        if (requestKey == "dialog_image") {
            // The parcelable sent for "dialog_image" is cast to ImageSources before the picker
            // launches that source.
            imagePicker.launchImageSource(item as ImageSources)
        }
    }

    override fun onResult(requestKey: String?, bundle: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        // Each resume calls enableFieldsWithIcon on the confirm button and the text fields,
        // whatever happened while the fragment was paused.
        binding?.confirmButton?.let { enableFieldsWithIcon(it, textFields) }
    }

    /**
     * Fill all UI controls with relative values
     */
    private fun populateFields(user: UserModel) {

        // These read the field `user`, not the parameter; when called from onSuccess both are the
        // same object.
        binding?.heightInput?.let { setHeightPicker(it, this.user) }
        binding?.weightInput?.let { setWeightPicker(it, this.user) }

        user.pictureUrl?.let {
            binding?.cellImage?.loadUrlWithFallback(it, R.drawable.ic_placeholder_user_profile)
        }
        binding?.nicknameInput?.setText(user.nickname)

        user.dateOfBirth?.let {
            binding?.birthDateInput?.setText(android.text.format.DateFormat.getLongDateFormat(context).format(it.time))
        }
        // A missing or unrecognised gender is shown as the M label; the model's value is left
        // unchanged.
        binding?.genderInput?.setText(
            binding?.genderInput?.context?.getGenderTypeLabel(
                GenderTypes.values().find { value: GenderTypes -> value.toString() == user.gender }
                    ?: GenderTypes.M))

        // Only an explicit false selects imperial units; null is shown as metric.
        if (this.user?.measurementSystemMetric == false) {
            // Stored weight is in kilograms, so 70 kg is shown as about 154.3 lbs.
            this.user?.weight?.toDouble()?.let {
                binding?.weightInput?.let { view ->
                    setWeightText(view, this.user, convert(MeasurementUnitTypes.Kg, MeasurementUnitTypes.Lbs, it))
                }
            }
            this.user?.height?.toDouble()?.let {
                // Height is shown as whole feet plus the remaining inches
                val feet = convert(MeasurementUnitTypes.Cm, MeasurementUnitTypes.Feet, it)
                val inches = convert(MeasurementUnitTypes.Feet, MeasurementUnitTypes.Inches, feet - truncate(feet))
                binding?.heightInput?.let { view ->
                    setHeightText(view, this.user, feet, inches)
                }
            }
        } else {
            this.user?.weight?.toDouble()?.let {
                binding?.weightInput?.let { view ->
                    setWeightText(view, this.user, it)
                }
            }
            this.user?.height?.toDouble()?.let {
                binding?.heightInput?.let { view -> setHeightText(view, this.user, it) }
            }
        }
    }

    /**
     * Apply the nickname and submit the user data
     */
    private fun saveProfile(b: RoundButton, nickname: String) {
        // With no loaded user, submit does nothing, so the button and fields keep their current
        // state.
        user?.let {
            it.nickname = nickname

            viewModel.fetchPrivacyFlagsWithFlags(requireContext(), it, needPrivacyPolicy, mergeAccount)
                .observe(viewLifecycleOwner, object : ResultCallback<HashMap<String, Boolean>>() {
                    // The returned flag map is not read here; both error and success only
                    // re-enable the button and fields.
                    override fun onError(errorResult: HashMap<String, Boolean>?, errorMessage: String) {
                        enableFields(b, textFields)
                    }

                    override fun onSuccess(result: HashMap<String, Boolean>) {
                        enableFields(b, textFields)
                    }

                    override fun onLoading() {
                        disableFields(b, textFields)
                    }
                })

        }
    }

    companion object {
        /**
         * These flags, kept in the arguments, are later passed to fetchPrivacyFlagsWithFlags when the
         * profile is saved.
         */
        fun create(needPrivacyPolicy: Boolean, needMergeAccount: Boolean): ConfirmationFragment {
            val fragment = ConfirmationFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("needPrivacyPolicy", needPrivacyPolicy)
                putBoolean("mergeAccount", needMergeAccount)
            }
            return fragment
        }
    }
}
