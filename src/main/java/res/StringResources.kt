package res

/** The texts of the sign-in screens, by the names they use. */
object StringResources {
    val appName = R.string.custom_app_package
    val custom_app_package = R.string.custom_app_package
    val appNameDefault = R.string.auth_app_name_default
    val appNameSuperCustom = R.string.auth_app_name_super_custom
    val common_error = R.string.common_error
    val common_generic_error = R.string.common_generic_error
    val common_ok = R.string.common_ok
    val va_barcode_scan_error_message = R.string.va_barcode_scan_error_message
    val merge_account_title = R.string.merge_account_title
    val merge_account_subtitle = R.string.merge_account_subtitle
    val merge_account_info_message = R.string.merge_account_info_message
    val merge_account_positive_button = R.string.merge_account_positive_button
    val merge_account_negative_button = R.string.merge_account_negative_button
    val merge_account_confirm = R.string.merge_account_confirm
    val merge_account_last_access = R.string.merge_account_last_access
    val auth_birthday_placeholder = R.string.auth_birthday_placeholder
    val authCamera = R.string.auth_camera
    val authPhotoLibrary = R.string.auth_photo_library
    val genderFemale = R.string.auth_gender_female
    val genderMale = R.string.auth_gender_male
    val genderOther = R.string.auth_gender_other
    val measurementSystemTypesMetric = R.string.auth_measurement_system_metric
    val measurementSystemTypesUsStandard = R.string.auth_measurement_system_us_standard
    /** The unit the sign-up's weight is asked in (kilograms: a new user's measures are metric). */
    val unit = R.string.auth_weight_unit
    val signupTitle = R.string.auth_signup_title
    val actionCancel = R.string.common_cancel
    val actionContinue = R.string.common_continue
    val errorEmailInUse = R.string.auth_error_email_in_use
    val errorGeneric = R.string.common_generic_error
    val errorImagePicker = R.string.auth_error_image_picker
    val errorInvalidEmail = R.string.auth_invalid_email
    val photoDialogTitle = R.string.auth_photo_dialog_title
    val photoDialogMessage = R.string.auth_user_image_message
    val photoDialogLink = R.string.auth_photo_dialog_link
    val photoDialogLinkUrl = R.string.auth_photo_dialog_link_url
    val resultsAccuracyTitle = R.string.auth_results_accuracy_title
    val welcomeBackMessage = R.string.auth_welcome_back_message
    val wmwl_title_confirmation = R.string.auth_confirmation_title
    val wmwl_error_image_picker = R.string.auth_error_image_picker
    val wmwl_info_image_title = R.string.auth_photo_dialog_title
    val wmwl_info_image_message = R.string.auth_user_image_message
    val wmwl_label_more_info = R.string.auth_photo_dialog_link
    val wmwl_url_more_info = R.string.auth_photo_dialog_link_url
    val wmwl_label_proceed = R.string.common_continue
    val wmwl_label_ok_only = R.string.common_ok
}
