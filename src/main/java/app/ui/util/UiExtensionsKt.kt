/*
 * UI extension helpers that turn gender, image source and measurement system values into localized
 * labels and back. They also include small number-formatting helpers and branding checks. Labels
 * come from string resources, so parseGenderType only matches the exact text the current locale
 * produces. isSuperCustomApp reads the custom_app_package resource and decides which app name
 * setAppNameText shows.
 */
package app.ui.util

import android.content.Context
import android.os.Build
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.login.ui.utils.ImageSources
import picker.ImagePicker
import com.solnotor.mywellness.mare.R

@Suppress("CyclomaticComplexMethod")
fun Context.parseGenderType(genderTypeLabel: String) =
    when (genderTypeLabel) {
        // The when branches are compared with resource strings at runtime, and a label that
        // matches none of them gives null.
        getString(R.string.auth_gender_female) -> GenderTypes.F
        getString(R.string.auth_gender_male) -> GenderTypes.M
        getString(R.string.auth_gender_other) -> GenderTypes.O
        else -> null
    }

/**
 * Gender values other than F, M and O map to an empty string instead of failing.
 */
@Suppress("CyclomaticComplexMethod")
fun Context.getGenderTypeLabel(genderType: GenderTypes) =
    when (genderType) {
        GenderTypes.F -> getString(R.string.auth_gender_female)
        GenderTypes.M -> getString(R.string.auth_gender_male)
        GenderTypes.O -> getString(R.string.auth_gender_other)
        else -> ""
    }

fun Context.getImageSourceLabel(imageSource: ImageSources) =
    when (imageSource) {
        ImageSources.PhotoLibrary -> getString(R.string.auth_photo_library)
        ImageSources.Camera -> getString(R.string.auth_camera)
        else -> ""
    }

fun Context.getMeasurementSystemLabel(measurementSystemType: MeasurementSystemTypes) =
    when (measurementSystemType) {
        MeasurementSystemTypes.Metric -> getString(R.string.auth_measurement_system_metric)
        MeasurementSystemTypes.UsStandard -> getString(R.string.auth_measurement_system_us_standard)
        else -> ""
    }

/**
 * The first fractional digit is truncated: 3.75 gives 0.75 times 10, which is 7.5, so the result
 * is 7, and -1.5 gives -5. A null receiver returns defaultValue.
 */
fun Double?.getDecimalDigit(defaultValue: Int = 0) =
    this?.let { (this - this.toInt()).times(10).toInt() } ?: defaultValue

/**
 * The separator is computed once when the file is loaded, so a later locale change is not picked
 * up.
 */
fun getDecimalSeparator() = decimalSeparator

fun Context.isSuperCustomApp(): Boolean {
    val appName = resources.getString(R.string.custom_app_package)
    // True only for a non-empty package name that does not start with the default prefix; the
    // prefix check ignores case.
    return appName.isNotEmpty() && !appName.startsWith("com.mywellness", true)
}

fun Fragment.isSuperCustomAppFragment(): Boolean {
    val appName = resources.getString(R.string.custom_app_package)
    return appName.isNotEmpty() && !appName.startsWith("com.mywellness", true)
}

fun TextInputLayout.appendUnitToHint() {
    // Each call appends the unit again, so calling it twice shows the unit twice.
    hint = "${hint} (${context.getString(R.string.auth_weight_unit)})"
}

fun ImagePicker.launchImageSource(imageSource: ImageSources) {
    // Image sources other than the photo library and the camera launch nothing.
    when (imageSource) {
        ImageSources.PhotoLibrary -> launchGallery()
        ImageSources.Camera -> launchCamera()
        else -> {}
    }
}

fun TextView.setAppNameText() {
    text = if (context.isSuperCustomApp()) {
        context.getString(R.string.auth_app_name_super_custom)
    } else {
        context.getString(R.string.auth_app_name_default)
    }
}

/**
 * On API 28 and above this uses the ICU symbols for the default locale; older versions always use
 * a period.
 */
private val decimalSeparator =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        android.icu.text.DecimalFormatSymbols.getInstance().decimalSeparatorString
    else "."
