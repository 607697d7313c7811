/*
 * Shows the signed-in user's profile, lets the user edit it in place and saves it through
 * RepositoryViewModel. Loading goes from loadProfile to bindProfile, which fills the fields,
 * attaches change watchers and sets the read-only or editable state. Picker dialogs, child
 * activities, the image picker and the date picker write their choices into the shared profile
 * object and set profileChanged. The save menu item reads that flag: it either validates and
 * uploads the profile, or simply leaves edit mode. Language and time-zone lists load separately,
 * so their fields are filled by whichever of the list load or the profile bind finishes last.
 */
package com.solnotor.mywellness.v2.features.user.profile

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import model.LanguageInfo as Language
import entities.TimeZoneInfo
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.login.ui.utils.ImageSources
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import app.binding.NewProfileBinding
import app.datepicker.DatePickerDialog
import app.datepicker.DateSetListener
import dates.BirthDateFormatter
import app.localchanges.LocalChangesManager
import utils.DialogUtils
import views.dimenPixelSize as getDimen
import views.hide
import views.show
import ui.extensions.loadUriExtension as loadUri
import ui.extensions2.loadUrl
import app.ui.util.getGenderTypeLabel
import app.ui.util.getImageSourceLabel
import app.ui.util.getMeasurementSystemLabel
import app.ui.util.parseGenderType
import picker.ImagePicker
import picker.ImagePickerListener
import dialog.ChoiceDialog as ListPickerDialog
import resource.ResultCallback
import theme.LightDarkUtils
import app.network.api.UrlUtils
import ui.extensions2.StringUtils
import ui.extensions2.ThemeUtils
import ui.extensions2.tintSwitch as tintSwitchDefaults
import app.viewmodel.RepositoryViewModel
import java.util.Calendar
import java.util.Date

/**
 * Acts as the bind and result listener for every ListPickerDialog it opens, and tells the dialogs
 * apart by the fragment tag passed to show.
 */
class NewProfileActivity : BaseActivity(),
    ListPickerDialog.OnBindListener,
    ListPickerDialog.OnResultListener {
    /**
     * Holds the inputs that setEditable toggles and saveProfile validates; bindProfile rebuilds it
     * on each bind.
     */
    private val editTexts = mutableListOf<EditText>()
    /**
     * Tracks each field's watcher so a rebind can detach the old ones first; otherwise every
     * refresh would stack one more watcher per field.
     */
    private val textWatchers = mutableMapOf<EditText, TextWatcher>()
    /**
     * Mirrors the last value passed to setEditable, so refreshes and results from child screens
     * reload without leaving edit mode.
     */
    private var editMode: Boolean = false
    private var imagePicker: ImagePicker? = null
    private lateinit var binding: NewProfileBinding

    private var languages: List<Language> = listOf()
    private var timeZones: List<TimeZoneInfo> = listOf()
    private var profile: UserProfile? = null
    /**
     * The image chosen through the picker: it is sent with the profile update and returned as the
     * result data after a successful save.
     */
    private var imageUri: Uri? = null
    /**
     * Set by any user change and cleared only by cancelEditing; the save item uses it to decide
     * between uploading and just leaving edit mode.
     */
    private var profileChanged = false
    private val viewModel: RepositoryViewModel by lazy {
        ViewModelProvider(this).get(RepositoryViewModel::class.java)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, NewProfileActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NewProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        val isTablet = DialogUtils.isTablet(this)
        setupAccountSection(isTablet)
        // The two list loads run alongside the profile load, so each success handler fills its
        // field only if the profile has already been bound.
        viewModel.getLanguages(this).observe(this, object : ResultCallback<List<Language>>() {
            override fun onSuccess(data: List<Language>) {
                languages = data
                showLanguage()
            }
        })
        viewModel.getTimeZones(this)
            .observe(this, object : ResultCallback<List<TimeZoneInfo>>() {
                override fun onSuccess(data: List<TimeZoneInfo>) {
                    timeZones = data
                    showTimeZone()
                }
            })

        // Passing editMode keeps the current editing state when the user pulls to refresh.
        binding.swipeRefresh.setOnRefreshListener {
            loadProfile(editMode)
        }
        // The first load always binds in read-only mode.
        loadProfile()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_profile, menu)
        val editProfile = menu.findItem(R.id.edit_profile)
        val saveProfile = menu.findItem(R.id.save_profile)
        // Tapping save with nothing changed takes the same path as a successful save, minus the
        // upload.
        saveProfile?.setOnMenuItemClickListener {
            if (profileChanged) {
                saveProfile(editProfile, saveProfile)
            } else {
                cancelEditing(editProfile, saveProfile)
            }
            return@setOnMenuItemClickListener true
        }
        editProfile?.setOnMenuItemClickListener {
            // Switches the fields to editable before swapping the menu items, so save becomes
            // visible and edit is hidden.
            setEditable(true)
            return@setOnMenuItemClickListener toggleMenuItems(saveProfile, editProfile)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the permission result to the image picker, which may have asked for camera or
        // storage access before launching.
        imagePicker?.handlePermissionsResult(requestCode, grantResults)
    }

    override fun onSelectableItemBound(tag: String?, view: View?, selectable: Parcelable?) {
        val textView = view?.findViewById<TextView>(R.id.txtText)
        textView?.run {
            // Only the image-source dialog binds through this callback; any other tag gets an
            // empty label.
            text = when (tag) {
                "dialog_image" -> getImageSourceLabel(selectable as ImageSources)
                else -> ""
            }
        }
    }

    /**
     * Shows the first item and hides the second, and returns true only when both exist. For
     * example, with both items present count reaches 2 and the result is true; with a missing item
     * the result is false. cancelEditing calls it with the arguments swapped, which reverses the
     * effect.
     */
    private fun toggleMenuItems(saveProfile: MenuItem?, editProfile: MenuItem?): Boolean {
        var count = 0
        saveProfile?.run {
            isVisible = true
            count++
        }
        editProfile?.run {
            isVisible = false
            count++
        }
        return count == 2
    }

    override fun onBindItem(tag: String?, view: View?, selectable: String?) {
        val textView = view?.findViewById<TextView>(R.id.txtText)
        textView?.run {
            // The item strings are the constants' toString values set in setupClickListeners;
            // valueOf turns them back into enum values to look up the localized label.
            text = when (tag) {
                "dialog_gender" -> getGenderTypeLabel(
                    GenderTypes.valueOf(selectable ?: "")
                )
                "dialog_unit" -> getMeasurementSystemLabel(
                    MeasurementSystemTypes.valueOf(selectable ?: "")
                )
                else -> ""
            }
        }
    }

    override fun onItemSelected(tag: String?, extras: Bundle?, selectable: Parcelable?) {
        // The same analytics event is logged with a different inputType for the gallery, the
        // camera and a cancelled dialog.
        if (tag == "dialog_image") {
            val source = selectable as ImageSources
            when (source) {
                ImageSources.PhotoLibrary -> {
                    Analytics.tracker.trackWithProperties("changedProfilePicture", mapOf("inputType" to "gallery"))
                    imagePicker?.launchGallery()
                }
                ImageSources.Camera -> {
                    Analytics.tracker.trackWithProperties("changedProfilePicture", mapOf("inputType" to "camera"))
                    imagePicker?.launchCamera()
                }
            }
        }
    }

    override fun onDismissed(tag: String?, extras: Bundle?) {
        if (tag == "dialog_image") {
            Analytics.tracker.trackWithProperties("changedProfilePicture", mapOf("inputType" to "cancel"))
        }
    }

    override fun onValueSelected(tag: String?, extras: Bundle?, value: String?) {
        val isGender = tag == "dialog_gender"
        // The profile and the field change only when the picked value differs from the current
        // one, so picking the same gender or unit does not mark the profile as changed.
        if (isGender) {
            val genderType = GenderTypes.valueOf(value ?: "")
            if (profile?.gender != genderType) {
                profileChanged = true
                profile?.setGender(genderType)
                binding.genderInput.setText(getGenderTypeLabel(genderType))
            }
        } else if (tag == "dialog_unit") {
            val measurementUnit = MeasurementSystemTypes.valueOf(value ?: "")
            if (profile?.getMeasurementSystem() != measurementUnit) {
                profileChanged = true
                profile?.setMeasurementSystem(measurementUnit)
                binding.measurementUnitInput.setText(
                    getMeasurementSystemLabel(
                        measurementUnit
                    )
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The image picker sees every result first, including camera and gallery returns, before
        // the request codes below are checked.
        imagePicker?.handleActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Result of the language screen opened with this request code in
                // setupClickListeners. The id extra defaults to -1, and only a positive id found
                // in the loaded list is accepted.
                105 -> {
                    val city = data?.getIntExtra("id", -1)
                    if (languages.isNotEmpty() && city != null && city > 0) {
                        val changeCity = languages.firstOrNull { it.id == city }
                        if (changeCity != null) {
                            if (profile?.getLanguage() != changeCity.id) {
                                profileChanged = true
                                profile?.setLanguage(changeCity.id)
                                binding.languageInput.setText(changeCity.name)
                            }
                        }
                    }
                }
                // Result of the time-zone screen. It follows the same rules as the language case:
                // a positive id that is present in timeZones, applied only if it differs from the
                // profile's.
                106 -> {
                    val zone = data?.getIntExtra("id", -1)
                    if (timeZones.isNotEmpty() && zone != null && zone > 0) {
                        val changeZone = timeZones.firstOrNull { it.id == zone }
                        if (changeZone != null) {
                            if (profile?.getTimeZone() != changeZone.id) {
                                profileChanged = true
                                profile?.setTimeZone(changeZone.id)
                                binding.timeZoneInput.setText(changeZone.name)
                            }
                        }
                    }
                }
                // After the privacy screen reports success, the profile is reloaded in the current
                // mode.
                107 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        loadProfile(editMode)
                    }
                }
            }
        }
    }

    private fun saveProfile(editProfile: MenuItem?, saveProfile: MenuItem?) {
        // Sends pending local changes under this key before validation starts, so this happens
        // even if validation then fails.
        LocalChangesManager.sendChanges("change_profile_picture")
        var error = false
        // Every listed field except the telephone must be non-blank. Each blank field gets an
        // error and requests focus, so focus lands on the last failing one unless the email check
        // below takes it.
        editTexts.forEach {
            if (it == binding.telephoneInput) {
                return@forEach
            }
            if (it.text.isNullOrBlank()) {
                it.error = getString(R.string.auth_invalid_field)
                it.requestFocus()
                error = true
            }
        }
        // Email format is checked separately and runs even if the email field already failed the
        // blank check.
        if (!StringUtils.isValidEmail(binding.emailInput.text.toString())) {
            binding.emailInput.error = getString(R.string.auth_invalid_email)
            binding.emailInput.requestFocus()
            error = true
        }
        if (!error) {
            // Copies the text fields into the profile object. Gender is parsed back from its
            // displayed label and is set only when the label parses. Language, time zone, birth
            // date and measurement unit were written to the profile when they were picked.
            profile?.run{
                setEmail(binding.emailInput.text.toString())
                setFirstName(binding.firstNameInput.text.toString())
                binding.genderInput.text?.let {
                    parseGenderType(it.toString())?.let {
                        setGender(it)
                    }
                }
                setLastName(binding.lastNameInput.text.toString())
                setNickname(binding.nicknameInput.text.toString())
                setTelephone(binding.telephoneInput.text.toString())
                setMarketingAccepted(binding.marketingSwitch.isChecked)
            }
            viewModel.updateProfile(this, profile!!, imageUri)
                .observe(this, object : ResultCallback<Boolean>() {
                    // While the update runs, the fields are locked and the refresh spinner shows.
                    override fun onLoading() {
                        setEditable(false)
                        binding.swipeRefresh.isRefreshing = true
                    }

                    override fun onSuccess(data: Boolean) {
                        // A false result is treated as an error, which restores editing and shows
                        // a toast.
                        if (data) {
                            cancelEditing(editProfile, saveProfile)
                            binding.swipeRefresh.isRefreshing = false
                            val resultIntent = Intent()
                            resultIntent.data = imageUri
                            // The activity result carries the picked image URI, which is null when
                            // no new image was chosen.
                            setResult(Activity.RESULT_OK, resultIntent)
                        } else {
                            onError(false, "")
                        }
                    }

                    override fun onError(success: Boolean?, message: String) {
                        binding.swipeRefresh.isRefreshing = false
                        setEditable(true)
                        Toast.makeText(
                            this@NewProfileActivity,
                            R.string.common_generic_error,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                })
        }
    }

    private fun setEditable(editable: Boolean) {
        // Pull-to-refresh works only outside edit mode, so a reload cannot overwrite fields while
        // they are being edited.
        binding.swipeRefresh.isEnabled = !editable
        editTexts.forEach {
            it.isEnabled = editable
            it.isClickable = editable
            // Locked fields are dimmed to half opacity as well as disabled.
            it.alpha = if (editable) 1f else 0.5f
        }
        binding.profileImageButton.run {
            if (editable) show() else hide()
        }
        binding.profileImage.isClickable = editable
        binding.marketingSwitch.isEnabled = editable
        binding.marketingSwitch.alpha = if (editable) 1f else 0.5f
        editMode = editable
    }

    /**
     * Binds in read-only mode unless asked otherwise; the swipe handler and the privacy result
     * pass editMode.
     */
    private fun loadProfile(setEditable: Boolean = false) {
        viewModel.getUserProfile(this)
            .observe(this, object : ResultCallback<UserProfile>() {
                override fun onLoading() {
                    binding.swipeRefresh.isRefreshing = true
                }

                override fun onSuccess(data: UserProfile) {
                    bindProfile(data, setEditable)
                    binding.swipeRefresh.isRefreshing = false
                }

                // If the error still carries a profile, it is bound like a success; otherwise only
                // the loading state is changed.
                override fun onError(profile: UserProfile?, message: String) {
                    if (profile != null) onSuccess(profile) else setLoadingVisible()
                }
            })
    }

    private fun bindProfile(profile: UserProfile, setEditable: Boolean) {
        // The first load keeps the fetched object. Later loads keep the existing object and copy
        // only the identifier, so values already picked for the local profile stay in place,
        // although the text fields below are reset from the fetched data.
        if (this.profile == null) {
            this.profile = profile
        } else {
            this.profile?.copyIdentifier(profile.getId())
        }
        // Watchers are removed before the setText calls below, so filling the fields does not
        // count as a user change.
        textWatchers.forEach { (editText, watcher) -> editText.removeTextChangedListener(watcher) }
        textWatchers.clear()
        loadProfileImage()
        setupClickListeners()
        showLanguage()
        showTimeZone()
        binding.emailInput.setText(profile.getEmail())
        binding.firstNameInput.setText(profile.getFirstName())
        binding.lastNameInput.setText(profile.getLastName())
        binding.nicknameInput.setText(profile.getNickname())
        binding.birthDateInput.setText(BirthDateFormatter.format(this, profile.getBirthDate()))
        binding.genderInput.setText(getGenderTypeLabel(profile.getGender()))
        binding.measurementUnitInput.setText(
            getMeasurementSystemLabel(
                profile.getMeasurementSystem()
            )
        )
        binding.telephoneInput.setText(profile.getTelephone())
        // The list is rebuilt on every bind. languageInput and timeZoneInput are editable and
        // watched but are not filled by setText here; showLanguage and showTimeZone fill them.
        editTexts.clear()
        editTexts.addAll(
            listOf(
                binding.emailInput,
                binding.firstNameInput,
                binding.lastNameInput,
                binding.nicknameInput,
                binding.birthDateInput,
                binding.genderInput,
                binding.measurementUnitInput,
                binding.telephoneInput,
                binding.languageInput,
                binding.timeZoneInput
            )
        )
        editTexts.forEach {
            // The baseline text is taken after binding, so a field counts as changed whenever its
            // text differs from what was bound. Typing the original text back does not clear
            // profileChanged.
            val initialText = it.text?.toString()
            // Marks the profile as changed once the field no longer holds its bound value
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s?.toString() != initialText) {
                        onProfileChanged()
                    }
                }
            }
            it.addTextChangedListener(watcher)
            textWatchers[it] = watcher
        }
        // On tablets the marketing section is hidden, and its switch is neither set nor watched.
        if (DialogUtils.isTablet(this)) {
            binding.marketingPoliciesLayout.hide()
        } else {
            binding.marketingPoliciesLayout.show()
            binding.marketingSwitch.isChecked = profile.getMarketingAccepted()
            binding.marketingSwitch.setOnCheckedChangeListener { _, _ -> marketingChanged() }
            binding.marketingSwitch.tintSwitchDefaults()
        }
        // Runs last so the newly rebuilt editTexts list gets the right enabled state.
        setEditable(setEditable)
    }

    private fun setupToolbar() {
        val lightDarkUtils = LightDarkUtils(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        val upArrow = binding.toolbar.navigationIcon
        upArrow?.setTint(ContextCompat.getColor(this, R.color.tg_theme_toolbar_icon_color))
        supportActionBar?.title = getString(R.string.edit_profile)

        // The picker is created once, together with the toolbar. A picked image is shown at once,
        // marks the profile as changed and is stored for the next save.
        imagePicker =
            ImagePicker(
                this,
                object : ImagePickerListener {
                    override fun onImagePicked(imageUri: Uri) {
                        binding.profileImage.loadUri(imageUri)
                        onProfileChanged()
                        this@NewProfileActivity.imageUri = imageUri
                    }

                    override fun onPickFailed() {
                        Toast.makeText(
                            this@NewProfileActivity,
                            getString(R.string.common_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
            .withColors(lightDarkUtils.toolbarColor, lightDarkUtils.statusBarColor)
    }

    private fun setupClickListeners() {
        with(binding) {
            // Each selection screen is started with its own request code, and onActivityResult
            // matches on that code. The current id is passed in, or 0 when there is no profile.
            languageInput.setOnClickListener {
                Analytics.tracker.track("changedProfileLanguage")
                startActivityForResult(
                    SelectLanguageActivity.createIntent(
                        this@NewProfileActivity,
                        profile?.getLanguage() ?: 0
                    ), 105
                )
            }
            timeZoneInput.setOnClickListener {
                val id = profile?.getTimeZone() ?: 0
                startActivityForResult(
                    SelectTimeZoneActivity.createIntent(
                        this@NewProfileActivity,
                        id.toInt()
                    ), 106
                )
            }

            privacyPolicyLayout.setOnClickListener {
                startActivityForResult(
                    SelectPrivacyActivity.createIntent(
                        this@NewProfileActivity
                    ), 107
                )
            }

            measurementUnitInput.setOnClickListener {
                // Both list dialogs use their fragment tag to route binding and results back to
                // onBindItem and onValueSelected.
                ListPickerDialog.newInstance(true, listOf(MeasurementSystemTypes.Metric.toString(),
                    MeasurementSystemTypes.UsStandard.toString()), R.layout.listitem_gender)
                    .show(supportFragmentManager, "dialog_unit")
            }

            genderInput.setOnClickListener {
                ListPickerDialog.newInstance(
                    true,
                    listOf(
                        GenderTypes.F.toString(),
                        GenderTypes.M.toString(),
                        GenderTypes.O.toString()
                    ),
                    R.layout.listitem_gender
                ).show(supportFragmentManager, "dialog_gender")
            }
            profileImage.setOnClickListener {
                // The source picker opens directly when the profile already has an image URL or on
                // tablets. Otherwise an explanation dialog comes first, with a privacy-policy
                // link, and its OK button opens the source picker.
                if (!this@NewProfileActivity.profile?.getImageUrl().isNullOrBlank() || DialogUtils.isTablet(this@NewProfileActivity))
                    showImageSourceDialog()
                else {
                    MaterialDialog(this@NewProfileActivity).apply {
                        lifecycleOwner(this@NewProfileActivity)
                        title(R.string.auth_account_information)
                        message(R.string.auth_user_image_message)
                        val button = Button(context).apply {
                            text = getString(R.string.privacy_policy)
                            isAllCaps = true
                            background = null
                            gravity = Gravity.END
                            setTextColor(ThemeUtils.getTextColor(this@NewProfileActivity))
                            // The link text shrinks from 14sp down to 8sp in 1sp steps to fit on
                            // its single line.
                            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                                this,
                                8,
                                14,
                                1,
                                TypedValue.COMPLEX_UNIT_SP
                            )
                            val horizontalPadding = getDimen(R.dimen.md_dialog_frame_margin_horizontal)
                            setPadding(
                                horizontalPadding,
                                getDimen(R.dimen.md_dialog_frame_margin_vertical_less),
                                horizontalPadding,
                                0
                            )
                            setOnClickListener {
                                val url =
                                    this@NewProfileActivity.getString(R.string.login_signup_policy_url_privacy)

                                ThemeUtils.openUrl(this@NewProfileActivity, url)
                            }
                            maxLines = 1
                        }

                        customView(view = button)
                        positiveButton(R.string.common_ok) {
                            showImageSourceDialog()
                        }
                        negativeButton(R.string.common_cancel)
                        show()
                    }
                }
            }
            birthDateInput.setOnClickListener {
                val editText = (it as MyWellnessEditText)
                val picked = object : DatePickedListener {
                    override fun onDatePicked(date: Date, textView: TextView) {
                        // The profile is updated through the listener; showDatePicker writes the
                        // formatted date into the field itself.
                        if (profile != null) {
                            onProfileChanged()
                            profile!!.setBirthDate(date)
                        }
                    }
                }
                // The picker starts from the stored birth date when there is one; otherwise
                // showDatePicker falls back to its default.
                val currentDate = if (profile?.getBirthDate() != null) {
                    Calendar.getInstance().apply {
                        time = profile!!.getBirthDate()!!
                    }
                } else null
                showDatePicker(editText, picked, currentDate)
            }
            emailImage.setOnClickListener {
                MaterialDialog(this@NewProfileActivity).apply {
                    lifecycleOwner(this@NewProfileActivity)
                    message(R.string.profile_contact_email_message)
                    positiveButton(R.string.common_ok)
                    show()
                }
            }
        }
    }

    /**
     * Called by the text watchers, the image picker and the date listener.
     */
    private fun onProfileChanged() {
        profileChanged = true
    }

    /**
     * Sets the same flag as onProfileChanged, but is reached only from the marketing switch.
     */
    private fun marketingChanged() {
        profileChanged = true
    }

    /**
     * Camera is listed before the photo library; the choice comes back through onItemSelected with
     * the dialog_image tag.
     */
    private fun showImageSourceDialog() {
        ListPickerDialog.newImageInstance(
            true,
            listOf(ImageSources.Camera, ImageSources.PhotoLibrary),
            R.layout.listitem_gender
        ).show(supportFragmentManager, "dialog_image")
    }

    /**
     * Needs a bound profile, and leaves the current image in place when the URL is blank.
     */
    private fun loadProfileImage() {
        if (!profile!!.getImageUrl().isNullOrBlank()) {
            binding.profileImage.loadUrl(
                profile!!.getImageUrl()!!
            )
        }
    }

    /**
     * Needs both the language list and the profile. If the profile's language id is not in the
     * list, the field keeps its current text.
     */
    private fun showLanguage() {
        if (languages.isEmpty()) return
        if (profile == null) return else {
            val language = languages.firstOrNull { it.id == profile?.getLanguage() }
            if (language != null) {
                binding.languageInput.setText(language.name)
            }

        }
    }

    private fun showTimeZone() {
        if (timeZones.isEmpty()) return
        if (profile == null) return
        // The stored id is converted with toInt before it is compared with the list ids, the same
        // conversion the time-zone click listener uses.
        if (profile?.getTimeZone() == null) return else {
            val timeZone = timeZones.firstOrNull { it.id == profile?.getTimeZone()?.toInt() }
            if (timeZone != null) {
                binding.timeZoneInput.setText(timeZone.name)
            }
        }
    }

    /**
     * Clears the change flag, locks the fields and swaps the items back so edit is visible and
     * save is hidden. It returns true only when both items exist.
     */
    fun cancelEditing(editProfile: MenuItem?, saveProfile: MenuItem?): Boolean = run {
        profileChanged = false
        setEditable(false)
        toggleMenuItems(editProfile, saveProfile)
    }

    private fun setupAccountSection(isTablet: Boolean) {
        // On tablets, change-username opens a URL from resources and the row is hidden when that
        // resource is blank; export and delete are not offered. On phones all three rows open the
        // account settings web page.
        if (isTablet) {
            val url = getString(R.string.third_party_change_username_url)
            if (url.isBlank()) {
                binding.changeUsernameLayout.hide()
            } else {
                binding.changeUsernameLayout.setOnClickListener {
                    openChangeUsernameUrl(url, this, it)
                }
            }
            binding.exportProfileLayout.hide()
            binding.deleteProfileLayout.hide()
        } else {
            binding.changeUsernameLayout.setOnClickListener {
                Analytics.tracker.track("tappedOnProfileChangeUsername")
                openAccountSettings(this)
            }

            binding.exportProfileLayout.setOnClickListener {
                Analytics.tracker.track("tappedOnProfileExportData")
                openAccountSettings(this)
            }

            binding.deleteProfileLayout.setOnClickListener {
                Analytics.tracker.track("tappedOnProfileDeleteAccount")
                openAccountSettings(this)
            }
        }
    }

    private fun openChangeUsernameUrl(url: String, activity: NewProfileActivity, view: View) {
        Analytics.tracker.track("tappedOnProfileChangeUsername")
        // The browser intent is started only when some activity can handle it; otherwise the tap
        // does nothing beyond the analytics event.
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            if (resolveActivity(activity.packageManager) != null) {
                activity.startActivity(this)
            }
        }
    }

    private fun openAccountSettings(activity: NewProfileActivity) {
        // The scheme is added to the site address before the account-settings path is appended.
        val address = activity.getString(R.string.mywellness_website_address)
            .let { UrlUtils.addScheme(it) }.plus("/cloud/UserSettings/AccountSettings")
        ThemeUtils.openUrl(activity, address)
    }

    fun showDatePicker(
        editText: EditText,
        listener: DatePickedListener?,
        date: Calendar?
    ) {
        // Today minus 16 years serves as both the default selection and the latest selectable
        // date, so no later birth date can be picked.
        val nowDate = Calendar.getInstance().apply {
            add(Calendar.YEAR, -16)
        }
        // The earliest selectable date is 1 January of the year 120 years back; for current year Y
        // that is 1 January of Y−120.
        val minDate = Calendar.getInstance().apply {
            add(Calendar.YEAR, -120)
            set(Calendar.DAY_OF_YEAR, 1)
        }
        val dialog = DatePickerDialog(editText.context, object : DateSetListener {
            override fun onDateChanged(date: Calendar) {
            }

            // The listener is called before the text is set. Setting the long-format date then
            // also fires the field's text watcher when the text differs.
            override fun onDateSelected(date: Calendar) {
                listener?.run {
                    onDatePicked(date.time, editText)
                }
                val format = DateFormat.getLongDateFormat(editText.context)
                editText.setText(format.format(date.time))
            }
        }, date ?: nowDate, minDate, nowDate).setTitle(getString(R.string.auth_birthday_placeholder))
        dialog.show()
    }

    /**
     * Reports a picked birth date together with the field that opened the picker.
     */
    interface DatePickedListener {
        fun onDatePicked(date: Date, textView: TextView)
    }
}
