/*
 * Collects sign-up details (names, email, password, birth date, gender, phone and an optional
 * photo) into a UserModel and hands it to the host activity's Listener. The model comes from
 * newInstance or is created empty in onCreateView. Date, gender and image callbacks write into it
 * as the user picks values, and submitForm copies the text fields in at submit time. Before
 * handing it over, the email must pass isValidEmail and, unless isSuperCustomAppFragment() is
 * true, the view model must report the address unused. Password hints and the email check go
 * through the activity-scoped WelcomeViewModel, which onCreate fetches before any view callback
 * can use it.
 */
package ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import app.livedata.observeOnceOwned
import utils.DateUtils2 as DateUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment
import com.solnotor.mywellness.sdk.android.login.ui.utils.ImageSources
import ui.extensions.loadUriExtension as loadUri
import picker.ImagePicker
import picker.ImagePickerListener as ImagePickerCallback
import ni.FragmentSignupBinding
import dialog.ChoiceDialog as CustomDialogFragment
import app.ui.delegates.toAutoClearedFragment
import app.ui.util.appendUnitToHint
import app.ui.util.getGenderTypeLabel
import app.ui.util.isSuperCustomAppFragment
import app.ui.util.launchImageSource
import utils.ViewUtils
import app.network.api.dataOf
import app.network.api.isSuccess
import java.util.Calendar
import java.util.Date
import com.solnotor.mywellness.mare.R

class SignupFragment : AuthBaseFragment(), CustomDialogFragment.DialogListener {
    /**
     * Set by newInstance before the fragment is attached, or replaced by an empty UserModel in
     * onCreateView. After that it is the single object that the pickers, the gender dialog, the
     * image loader and submitForm all write into.
     */
    private var userModel: UserModel? = null

    private lateinit var viewModel: WelcomeViewModel

    /**
     * Every access uses ?. so calls made while the binding is null do nothing instead of throwing.
     */
    private var binding: FragmentSignupBinding? by toAutoClearedFragment()

    private lateinit var imagePicker: ImagePicker
    private var listener: Listener? = null
    /**
     * Built in onCreateView in a fixed order: first name, last name, email, password, birth date,
     * gender. The base-class helpers use it to check, enable and disable the form. Entries are
     * nullable because they are read through binding?.
     */
    private var inputFields: List<MyWellnessEditText?> = mutableListOf()

    interface Listener {
        fun onSignupSubmitted(userModel: UserModel)
    }

    override fun getBackground() = AuthBaseFragment.Background.BACKGROUND_C

    override fun getTitleResId() = R.string.auth_signup_title

    /**
     * Returns 0 because the view is inflated through FragmentSignupBinding in onCreateView.
     */
    override fun getLayoutId() = 0

    /**
     * The header shows only while the continue button is loading. It is false when the binding or
     * the button is missing.
     */
    override fun shouldShowHeader() = binding?.buttonContinue?.isLoading() ?: false

    override fun shouldShowFooter() = true

    /**
     * Resets the helper colour first, then sets the helper text from the view model's answer. If
     * the request fails, callback gets false and the helper text is left as it was. The result is
     * observed once on viewLifecycleOwner, so this may only be called while the view exists.
     */
    override fun validatePassword(password: String, callback: ((Boolean) -> Unit)?) {
        val context = requireContext()
        viewModel.validatePassword(context, password).observeOnceOwned(viewLifecycleOwner) { result ->
            binding?.layoutPassword?.setHelperTextColor(
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.auth_helper_text))
            )
            if (result.isSuccess) {
                if (result.dataOf.isValid == true) {
                    binding?.layoutPassword?.helperText = result.dataOf.message
                    callback?.invoke(true)
                } else {
                    // An empty password gets the short message, so the initial check from
                    // onViewCreated shows a brief hint rather than a full error.
                    if (password.isEmpty()) {
                        binding?.layoutPassword?.helperText = result.dataOf.shortMessage
                    } else {
                        binding?.layoutPassword?.helperText = result.dataOf.message
                    }
                    callback?.invoke(false)
                }
            } else {
                callback?.invoke(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs with no callback, so it only fills the password helper text before the user types
        // anything.
        validatePassword("")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSignupBinding.inflate(inflater, container, false)
        binding?.weight?.let { weight ->
            weight.appendUnitToHint()
        }
        inputFields = listOf(
            binding?.editFirstName,
            binding?.editLastName,
            binding?.editEmail,
            binding?.editPassword,
            binding?.editBirthDate,
            binding?.editGender
        )

        binding?.editPassword?.let { password ->
            password.setOnEditorActionListener { v, actionId, _ -> onEditorAction(v, actionId) }
            password.setOnFocusChangeListener { v, hasFocus -> onPasswordFocusChanged(v, hasFocus) }
        }

        binding?.editBirthDate?.setOnClickListener { v -> onDateFieldClicked(v) }
        binding?.editGender?.setOnClickListener { v -> onGenderFieldClicked(v) }

        binding?.buttonContinue?.let { nextButton ->
            applyButtonIcon(nextButton)
            // The lambda is read each time the base class checks the fields, so it always sees the
            // current password text rather than a copy taken at creation.
            setFieldsToCheck(nextButton, inputFields) { binding?.editPassword?.text.toString() }
            nextButton.setOnClickListener { v -> onContinueClicked(v) }
        }
        binding?.imageProfile?.let { profileImage ->
            profileImage.let { imageView -> imageView.setOnClickListener { v -> onPhotoClicked(v) } }
        }

        // A model passed through newInstance fills the fields. Otherwise an empty model is created
        // so later writes have a target.
        userModel?.let { user ->
            bindUser(user)
        } ?: let {
            userModel = UserModel()
        }
        // Must run before any activity or permission result arrives, because onActivityResult and
        // onRequestPermissionsResult use the lateinit imagePicker.
        activity?.let { initImagePicker(it) }
        return binding?.root
    }

    private fun bindUser(model: UserModel) {
        binding?.editFirstName?.setText(model.firstName)
        binding?.let { fragment ->
            fragment.editLastName.setText(model.lastName)
            fragment.editEmail.setText(model.email)
            // A null or unknown gender string falls back to GenderTypes.M and is written back.
            // After binding, the model therefore always holds a valid enum name that
            // onDialogValueSelected can reproduce.
            val gender = GenderTypes.values().find { it.toString() == model.gender } ?: GenderTypes.M
            model.gender = gender.toString()
            fragment.editGender.setText(
                context?.getGenderTypeLabel(gender)
            )

            // A birth date is only shown when it lies at least this many years in the past
            val minimumAge = 16
            // Example: with today's date minus 16 years as the cut-off, a birth date must fall
            // strictly before that instant to be shown. A later date leaves the field empty, but
            // it stays in the model.
            val date = Calendar.getInstance().apply {
                add(Calendar.YEAR, -minimumAge)
            }.time

            model.dateOfBirth?.let {
                if (it.before(date)) {
                    fragment.editBirthDate.setText(DateUtils.formatDate(context, it))
                }
            }
        }
    }

    /**
     * IME_ACTION_NEXT on the password field moves to the birth date, hides the keyboard and opens
     * the date picker. It returns true to consume the action. Any other action returns false so
     * the default handling runs.
     */
    private fun onEditorAction(v: TextView, actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            binding?.editBirthDate?.requestFocus()
            focusAndHideKeyboard(binding?.layoutContent)
            binding?.editBirthDate?.let { dateOfBirth ->
                showBirthDatePicker(dateOfBirth,
                    object : AuthBaseFragment.BirthDateSetListener {
                        override fun onBirthDateSet(date: Date, et: EditText) {
                            userModel?.dateOfBirth = date
                        }
                    }
                )
            }
            return true
        }
        return false
    }

    private fun onPasswordFocusChanged(v: View, hasFocus: Boolean) {
        // Validation runs only when focus leaves the field, and with no callback it just refreshes
        // the helper text.
        if (!hasFocus) {
            validatePassword(binding?.editPassword?.text.toString())
        }
    }

    private fun onDateFieldClicked(v: View) {
        focusAndHideKeyboard(binding?.layoutContent)
        // The cast holds because this handler is registered only on editBirthDate.
        showBirthDatePicker(v as MyWellnessEditText,
            object : AuthBaseFragment.BirthDateSetListener {
                override fun onBirthDateSet(date: Date, et: EditText) {
                    userModel?.dateOfBirth = date
                }
            }
        )
    }

    private fun onGenderFieldClicked(v: View) {
        focusAndHideKeyboard(binding?.layoutContent)
        showGenderDialog()
    }

    /**
     * The animation starts only if the clicked view is a RoundButton. submitForm runs either way,
     * and each failure path in it re-enables the fields.
     */
    private fun onContinueClicked(v: View) {
        (v as? RoundButton)?.let { startContinueAnimation(
            it, inputFields,
            onValidPassword = { binding?.editPassword?.text.toString() }
        ) }
        submitForm()
    }

    /**
     * Names are trimmed, while email, password and phone are stored exactly as typed.
     */
    private fun submitForm() {
        userModel?.let { userModel ->
            userModel.firstName = binding?.editFirstName?.text.toString().trim()
            userModel.lastName = binding?.editLastName?.text.toString().trim()
            userModel.email = binding?.editEmail?.text.toString()
            userModel.password = binding?.editPassword?.text.toString()
            userModel.phoneNumber = binding?.editPhoneNumber?.text.toString()

            if (isValidEmail(userModel.email)) {
                // In this mode the server check is skipped and the model goes straight to the
                // listener.
                if (isSuperCustomAppFragment()) {
                    listener?.onSignupSubmitted(userModel)
                } else {
                    val context = requireContext()
                    // This is a plain observe, not a one-shot observer, so every emission is
                    // handled. Only SUCCESS and ERROR act, and any other status is ignored.
                    viewModel.checkEmailExists(context, userModel.email).observe(
                        this@SignupFragment.viewLifecycleOwner
                    ) { result ->
                        if (result.status == Status.SUCCESS) {
                            // Only an explicit false means the address is free. A true or null
                            // result both take the in-use branch.
                            if (result.data == false) {
                                listener?.onSignupSubmitted(userModel)
                            } else {
                                binding?.buttonContinue?.let { button ->
                                    enableFields(button,
                                        inputFields
                                    )
                                }
                                binding?.editEmail?.apply {
                                    error = getString(R.string.auth_error_email_in_use)
                                    requestFocus()
                                }
                            }
                        } else if (result.status == Status.ERROR) {
                            binding?.buttonContinue?.let { button -> enableFields(button, inputFields) }
                            Toast.makeText(
                                this@SignupFragment.context,
                                getString(R.string.common_generic_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            } else {
                // An invalid email re-enables the form and puts the error on the email field
                // without contacting the view model.
                binding?.buttonContinue?.let { button -> enableFields(button, inputFields) }
                binding?.editEmail?.apply {
                    error = getString(R.string.auth_invalid_email)
                    requestFocus()
                }
            }
        }
    }

    private fun onPhotoClicked(v: View) {
        // In the standard flow an explanatory dialog with a help link comes first, and Continue
        // then opens the image dialog. Otherwise the image dialog opens directly.
        if (!isSuperCustomAppFragment()) {
            val context = requireContext()
            MaterialDialog(context).apply {
                lifecycleOwner(this@SignupFragment)
                title(R.string.auth_photo_dialog_title)
                message(R.string.auth_user_image_message)
                val linkButton = Button(context).apply {
                    text = getString(R.string.auth_photo_dialog_link)
                    isAllCaps = true
                    background = null
                    gravity = Gravity.END
                    setTextColor(
                        ContextCompat.getColor(
                            this.context,
                            R.color.auth_primary
                        )
                    )
                    // Text auto-sizes between 8 and 14 sp in 1 sp steps, which with maxLines = 1
                    // keeps the link on one line.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 8, 14, 1, TypedValue.COMPLEX_UNIT_SP)
                    setPadding(
                        ViewUtils.getDimenPx(this, R.dimen.auth_link_padding_horizontal),
                        ViewUtils.getDimenPx(this, R.dimen.auth_link_padding_top),
                        ViewUtils.getDimenPx(this, R.dimen.auth_link_padding_horizontal),
                        0
                    )
                    setOnClickListener { v -> onHelpLinkClicked(this, v) }
                    maxLines = 1
                }
                customView(view = linkButton)
                positiveButton(R.string.common_continue) { showImageDialog() }
                negativeButton(R.string.common_cancel)
            }.show()
        } else {
            showImageDialog()
        }
    }

    /**
     * Opens the help URL in a Custom Tab whose toolbar is tinted with auth_primary. The view
     * parameter is not used.
     */
    private fun onHelpLinkClicked(v: Button, view: View) {
        CustomTabsIntent.Builder().setToolbarColor(
            ContextCompat.getColor(
                v.context,
                R.color.auth_primary
            )
        ).build().launchUrl(v.context, Uri.parse(getString(R.string.auth_photo_dialog_link_url)))
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that no submission reaches an activity that is no longer attached.
        listener = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Listener. Attaching to any other context throws at
        // once.
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement SignupFragment.Listener")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result so the picker can finish a camera or gallery request it started.
        imagePicker.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        imagePicker.handlePermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Restores the fields and the button icon whenever the fragment returns to the foreground.
        binding?.buttonContinue?.let { button -> enableFieldsWithIcon(button, inputFields) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = requireActivity()
        // Scoped to the activity, so the same instance is shared with other fragments of that
        // activity.
        viewModel = ViewModelProvider(activity).get(WelcomeViewModel::class.java)
    }

    override fun onDialogClosed(text: String, tag: Bundle?) {}

    /**
     * The text argument serves as the dialog's tag. For "dialog_gender", value must be a
     * GenderTypes name, because valueOf is applied to it directly.
     */
    override fun onDialogValueSelected(text: String, tag: Bundle?, value: String?) {
        when (text) {
            "dialog_gender" -> {
                val gender = GenderTypes.valueOf(value ?: "")
                userModel?.gender = gender.toString()
                binding?.editGender?.setText(context?.getGenderTypeLabel(gender))
            }
        }
    }

    override fun onDialogItemSelected(text: String?, dialog: Bundle?, parcelableData: Parcelable?) {
        when (text) {
            "dialog_image" -> {
                // For "dialog_image", parcelableData must be an ImageSources, which the cast
                // requires.
                imagePicker.launchImageSource(parcelableData as ImageSources)
            }
        }
    }

    private fun initImagePicker(activity: Activity) {
        // A failed pick shows a toast. A successful pick shows the image right away and then
        // stores its Base64 form in the model. Each emission from loadPictureBase64 overwrites
        // pictureContent.
        imagePicker = ImagePicker(activity, object : ImagePickerCallback {
            override fun onPickFailed() {
                Toast.makeText(
                    this@SignupFragment.context,
                    activity.getString(R.string.auth_error_image_picker),
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onImagePicked(imageUri: Uri) {
                binding?.imageProfile?.loadUri(imageUri)
                viewModel.loadPictureBase64(this@SignupFragment.context!!, imageUri)
                    .observe(this@SignupFragment.viewLifecycleOwner) { data ->
                        userModel?.pictureContent = data?.data
                    }
            }
        }).withColors(
            R.color.auth_primary,
            R.color.auth_primary_dark
        )
    }

    companion object {
        /**
         * The model is kept in a field rather than in the arguments bundle, and onCreateView binds
         * it.
         */
        fun newInstance(userModel: UserModel): SignupFragment {
            val fragment = SignupFragment()
            fragment.userModel = userModel
            return fragment
        }
    }
}
