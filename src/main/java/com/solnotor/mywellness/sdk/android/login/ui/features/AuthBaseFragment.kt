/*
 * Base class for the login and registration screens: it applies the auth color theme to text views
 * and round buttons based on boolean resources, and opens choice dialogs for image source, gender
 * and unit. It renders those dialogs' rows through the ChoiceDialog.Listener callbacks. A continue
 * RoundButton is gated by the shared field checks in setFieldsToCheck and startContinueAnimation:
 * every field must have text, and an optional password check must pass. The weight, height and
 * birth-date pickers fill an EditText and, on picker selection, write metric values back into the
 * UserModel. Subclasses supply layout, background, title and header/footer flags.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.format.DateFormat
import android.text.style.ImageSpan
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.launcher.BaseFragment
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.ui.utils.ImageSources
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import dialog.ChoiceDialog
import app.datepicker.DatePickerDialog
import app.datepicker.DateSetListener
import app.datepicker.PickerDialog2
import app.datepicker.PickerListener
import graphics.IconSpan
import app.ui.util.getDecimalDigit
import app.ui.util.getDecimalSeparator
import app.ui.util.getGenderTypeLabel
import app.ui.util.getImageSourceLabel
import app.ui.util.getMeasurementSystemLabel
import units.UnitConverter
import utils.ResourceUtils
import utils.ViewUtils
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.solnotor.mywellness.mare.R

abstract class AuthBaseFragment : BaseFragment(), ChoiceDialog.Listener {

    /**
     * Formats metric weights with exactly one fraction digit and at least one integer digit, in
     * the default locale's separators as read when the fragment is created; for example 70 becomes
     * "70.0" and 0.5 becomes "0.5".
     */
    private val numberFormat: NumberFormat = NumberFormat.getInstance(Locale.getDefault()).apply {
        minimumFractionDigits = 1
        minimumIntegerDigits = 1
        maximumFractionDigits = 1
    }

    /**
     * The text is recolored only when apply_primary_theme is true and skip_primary_theme is false;
     * otherwise the view keeps its existing color.
     */
    fun applyTextViewTheme(textview: TextView) {
        if (textview.resources.getBoolean(R.bool.apply_primary_theme) && !textview.resources.getBoolean(
                R.bool.skip_primary_theme
            )
        ) {
            textview.setTextColor(ContextCompat.getColor(textview.context, R.color.auth_primary))
        }
    }

    /**
     * Uses the same two-flag rule as applyTextViewTheme, turning the button into an outlined
     * style: border, text, progress and icon take the primary color over a transparent background,
     * and pressed text uses the on-primary color.
     */
    fun applyButtonTheme(button: RoundButton) {
        if (button.resources.getBoolean(R.bool.apply_primary_theme) && !button.resources.getBoolean(
                R.bool.skip_primary_theme
            )
        ) {
            val color = ContextCompat.getColor(button.context, R.color.auth_primary)
            button.setCustomizations(
                RoundButton.builder()
                    .borderColor(color)
                    .textColor(color)
                    .backgroundColor(Color.TRANSPARENT)
                    .progressColor(
                        color
                    )
                    .iconColor(
                        color
                    )
                    .pressedTextColor(
                        ContextCompat.getColor(
                            button.context,
                            R.color.auth_on_primary
                        )
                    )
            )
        }
    }

    /**
     * The tag "dialog_image" is what setDialogParcelValueText matches on to pick the image-source
     * label, so it must stay in sync with that method.
     */
    fun showImageDialog() {
        ChoiceDialog.newParcelableInstance(
            true,
            arrayListOf(ImageSources.Camera, ImageSources.PhotoLibrary),
            R.layout.dialog_item
        )
            .show(childFragmentManager, "dialog_image")
    }

    /**
     * The options are passed as strings; setDialogValueText later turns each one back into a
     * GenderTypes with valueOf under the "dialog_gender" tag.
     */
    fun showGenderDialog() {
        ChoiceDialog.newStringInstance(
            true, arrayListOf(
                GenderTypes.F.toString(),
                GenderTypes.M.toString(),
                GenderTypes.O.toString()
            ), R.layout.dialog_item
        ).show(childFragmentManager, "dialog_gender")
    }

    fun showUnitDialog() {
        ChoiceDialog.newStringInstance(
            true, arrayListOf(
                MeasurementSystemTypes.Metric.toString(),
                MeasurementSystemTypes.UsStandard.toString()
            ), R.layout.dialog_item
        )
            .show(childFragmentManager, "dialog_unit")
    }

    /**
     * Renders one row of a parcelable choice dialog: the tag decides which enum the value is cast
     * to and which label helper is used. An unknown tag or a detached fragment (null context)
     * leaves the row text empty.
     */
    override fun setDialogParcelValueText(tag: String?, view: View?, value: Parcelable?) {
        view?.findViewById<TextView>(R.id.value_text)?.text = when (tag) {
            "dialog_gender" -> context?.let { it.getGenderTypeLabel(value as GenderTypes) } ?: ""

            "dialog_image" -> context?.let { it.getImageSourceLabel(value as ImageSources) } ?: ""

            "dialog_unit" -> context?.let { it.getMeasurementSystemLabel(value as MeasurementSystemTypes) } ?: ""

            else -> ""
        }
    }

    /**
     * String counterpart of setDialogParcelValueText: the stored string is parsed back into its
     * enum by valueOf before labeling. Only the gender and unit tags are handled here; the image
     * dialog goes through the parcelable path.
     */
    override fun setDialogValueText(tag: String?, view: View?, value: String?) {
        view?.findViewById<TextView>(R.id.value_text)?.text = when (tag) {
            "dialog_gender" -> context?.let { it.getGenderTypeLabel(GenderTypes.valueOf(value ?: "")) } ?: ""
            "dialog_unit" -> context?.let { it.getMeasurementSystemLabel(MeasurementSystemTypes.valueOf(value ?: "")) } ?: ""
            else -> ""
        }
    }

    /**
     * Null entries in the list are skipped. The button animation starts before the fields are
     * locked, so the user cannot edit while it runs.
     */
    fun disableFields(button: RoundButton, fields: List<View?>) {
        button.playAnimation()
        fields.forEach {
            it?.isEnabled = false
            it?.isClickable = false
        }
    }

    fun stopButtonAnimation(continueButton: RoundButton) {
        continueButton.revertAnimation()
    }

    /**
     * The base version never calls onValidPassword. Callers that pass a password supplier get no
     * button update unless a subclass overrides this and invokes the callback with its verdict.
     */
    protected open fun validatePassword(password: String, onValidPassword: ((Boolean) -> Unit)? = null) {

    }

    /**
     * The listener is installed before disableFields starts the animation, so the end of that same
     * animation is observed.
     */
    fun startContinueAnimation(
        button: RoundButton,
        fields: List<View?>,
        shouldAnimateButton: Boolean = true,
        onValidPassword: (() -> String)? = null
    ) {
        button.setButtonAnimationListener(object : RoundButton.ButtonAnimationListener {
            override fun onAnimationStart() {
            }

            override fun onAnimationRepeat() {
            }

            // When shouldAnimateButton is false, the fields stay disabled here and the button icon
            // is not reapplied. Only the enabled state and alpha are updated below.
            override fun onAnimationEnd() {
                if (shouldAnimateButton) {
                    enableFieldsWithIcon(button, fields)
                }
                // If the button has left the window meanwhile, its state is left untouched.
                if (isAttached(button)) {
                    fields.forEach {
                        // Only EditText fields take part in the emptiness check. Other views in
                        // the list are re-enabled but never block the button. The first empty one
                        // dims the button and ends the handler.
                        if (it is EditText) {
                            if (it.text.isNullOrEmpty()) {
                                // if a field is empty > disable the button
                                // avoid disabling the button if is alpha is already 0.2f
                                if (button.isEnabled || button.alpha == 1f) {
                                    setEnabledAlpha(button, false, shouldAnimateButton)
                                }
                                return
                            }
                        }
                    }
                    // With no password supplier the button is enabled outright; otherwise its
                    // state waits for validatePassword's callback.
                    onValidPassword?.let {
                        validatePassword(it.invoke()) { isValid ->
                            setEnabledAlpha(
                                button,
                                isValid,
                                shouldAnimateButton
                            )
                        }
                    } ?: setEnabledAlpha(button, true, shouldAnimateButton)
                }
            }

            override fun onAnimationCancel() {
            }
        })
        disableFields(button, fields)
    }

    fun isAttached(button: RoundButton): Boolean {
        return button.isAttachedToWindow
    }

    /**
     * Restores fields after the continue animation and puts the arrow icon back, without calling
     * revertAnimation; enableFields below does the reverse.
     */
    fun enableFieldsWithIcon(button: RoundButton, fields: List<View?>) {
        fields.forEach {
            it?.isEnabled = true
            it?.isClickable = true
        }
        applyButtonIcon(button)
    }

    fun enableFields(button: RoundButton, fields: List<View?>) {
        fields.forEach {
            it?.isEnabled = true
            it?.isClickable = true
        }
        button.revertAnimation()
    }

    /**
     * The button text becomes a single space whose only character, range 0 to 1, is replaced by
     * the tinted arrow image. The background is the same icon color passed through
     * ViewUtils.withAlpha at 0.2f.
     */
    fun applyButtonIcon(button: RoundButton) {
        val space = SpannableString(" ")
        val arrow = ImageSpan(button.context, R.drawable.ic_continue_arrow)
        space.setSpan(tintImageSpan(arrow, R.color.auth_continue_icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        button.setCustomizations(
            RoundButton.builder()
                .text(space)
                .textColor(ContextCompat.getColor(button.context, R.color.auth_continue_icon))
                .backgroundColor(
                    ViewUtils.withAlpha(
                        ContextCompat.getColor(button.context, R.color.auth_continue_icon),
                        0.2f
                    )
                )
        )
    }

    /**
     * Moving focus to the container takes it off any EditText before the keyboard is hidden using
     * the container's window token.
     */
    fun focusAndHideKeyboard(container: ViewGroup?) {
        container?.requestFocus()
        container?.let { hideKeyboard(it) }
    }

    /**
     * The button starts dimmed and disabled, and one watcher is shared by every field. A change in
     * any field re-checks all of them, so the button follows the whole form rather than the field
     * being typed in.
     */
    protected open fun setFieldsToCheck(
        button: RoundButton,
        fields: List<MyWellnessEditText?>,
        onValidPassword: (() -> String)? = null
    ) {
        setEnabledAlpha(button, false)

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // A null entry in the list counts as empty, so a list containing null keeps the
                // button disabled for good.
                fields.forEach {
                    if (it?.text.isNullOrEmpty()) {
                        // if a field is empty > disable the button
                        if (button.isEnabled) {
                            setEnabledAlpha(button, false)
                        }
                        return
                    }
                }
                // Same decision as onAnimationEnd: password verdict if a supplier is given,
                // otherwise enabled. shouldAnimateButton takes its default of true, so the arrow
                // icon is reapplied on each change.
                onValidPassword?.let {
                    validatePassword(it.invoke()) { isValid ->
                        setEnabledAlpha(
                            button,
                            isValid
                        )
                    }
                } ?: setEnabledAlpha(button, true)
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        }
        for (editText in fields) {
            editText?.addTextChangedListener(textWatcher)
        }
    }

    /**
     * Uses Android's built-in email pattern; the whole string must match, not just a part of it.
     */
    fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * The alpha is the visible signal of the state: 1 when enabled, 0.2 when disabled. The icon is
     * rebuilt only when shouldAnimateButton is true.
     */
    fun setEnabledAlpha(button: RoundButton, isEnabled: Boolean, shouldAnimateButton: Boolean = true) {
        button.isEnabled = isEnabled
        button.alpha = if (isEnabled) 1f else 0.2f
        if (shouldAnimateButton) {
            applyButtonIcon(button)
        }
    }

    /**
     * Flags 0 asks the input method manager to hide the soft keyboard for the view's window with
     * no extra conditions.
     */
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Both section lists are built once here, from the user's weight at setup time, and captured
     * by the click listener. Later changes to user.weight do not move the picker's start values.
     * The field is clickable but not focusable, so tapping opens the picker instead of the
     * keyboard.
     */
    fun setWeightPicker(text: EditText, user: UserModel?) {
        //Metric
        val integerSection =
            PickerSection(30, 255, "", user?.weight?.toInt() ?: 70, false)
        val kgSection = PickerSection(MeasurementUnitTypes.Kg.toString())
        val decimalSection = PickerSection(getDecimalSeparator())
        val decimalDigit = user?.weight?.let { weight ->
            weight.getDecimalDigit()
        } ?: 0
        val decimalDigitSection = PickerSection(0, 9, "", decimalDigit, false)

        val weightSectionMetric = arrayListOf(
            integerSection,
            decimalSection,
            decimalDigitSection,
            kgSection
        )
        //Imperial
        val lbsSection = PickerSection(MeasurementUnitTypes.Lbs.toString())
        // The pound range 66 to 562 matches the metric range 30 to 255 in pounds (30 × 2.2046 ≈
        // 66.1, 255 × 2.2046 ≈ 562.2). The 70 kg default converts to about 154.3 and is truncated
        // to 154.
        val imperialDigitSection = PickerSection(
            66, 562, "", UnitConverter.convert(
                MeasurementUnitTypes.Kg,
                MeasurementUnitTypes.Lbs,
                user?.weight ?: 70.0
            ).toInt(), false
        )
        val weightSectionImperial = arrayListOf(imperialDigitSection, lbsSection)

        text.apply {
            isClickable = true
            isFocusable = false
            setOnClickListener { view ->
                onWeightFieldClick(
                    user,
                    weightSectionImperial,
                    weightSectionMetric,
                    this, view
                )
            }
        }
    }

    /**
     * Like setWeightPicker, the sections are fixed at setup time from the user's height, and the
     * field opens a picker instead of the keyboard. A null user defaults to 175 cm.
     */
    fun setHeightPicker(text: EditText, user: UserModel?) {
        //Metric
        //cm picker
        val integerSection =
            PickerSection(60, 255, "", user?.height?.toInt() ?: 175, false)
        val cmSection = PickerSection(MeasurementUnitTypes.Cm.toString())
        val heightSectionMetric = arrayListOf(integerSection, cmSection)

        //Imperial
        //feet picker
        val feetSection = PickerSection(MeasurementUnitTypes.Feet.toString())
        // Feet are the total inches divided by 12 and truncated. Assuming 2.54 cm per inch, 175 cm
        // is about 68.9 in, and 68.9 / 12 ≈ 5.74 gives 5.
        val feetDigitSection = PickerSection(
            2, 8, "", (UnitConverter.convert(
                MeasurementUnitTypes.Cm,
                MeasurementUnitTypes.Inches,
                user?.height ?: 175.0
            ) / 12).toInt(), false
        )

        //inches picker
        val inchesSection = PickerSection(MeasurementUnitTypes.Inches.toString())
        // Inches are the remainder of the total after whole feet, truncated: 68.9 % 12 ≈ 8.9 gives
        // 8, so 175 cm starts at 5 ft 8 in.
        val inchesDigitSection = PickerSection(
            0,
            11,
            "",
            (UnitConverter.convert(
                MeasurementUnitTypes.Cm,
                MeasurementUnitTypes.Inches,
                user?.height
                    ?: 175.0
            ) % 12).toInt(),
            false
        )

        val heightSectionImperial = arrayListOf(feetDigitSection, feetSection, inchesDigitSection, inchesSection)
        text.apply {
            isClickable = true
            isFocusable = false
            setOnClickListener { view ->
                onHeightFieldClick(
                    user,
                    heightSectionImperial,
                    heightSectionMetric, this, view
                )
            }
        }
    }

    /**
     * The section list is picked at click time: only a non-null user with measurementSystemMetric
     * false gets pounds; everyone else, including a null user, gets kilograms.
     */
    private fun onWeightFieldClick(
        user: UserModel?,
        weightDialogSectionsAmerican: ArrayList<PickerSection>,
        weightDialogSectionsMetric: ArrayList<PickerSection>,
        setupWeightEditText: EditText,
        view: View
    ) {

        PickerDialog2(
            requireContext(),
            if (user != null && !user.measurementSystemMetric) weightDialogSectionsAmerican else weightDialogSectionsMetric,
            object : PickerListener {
                // Index 0 is the integer part. Index 2 is read as the tenths digit only when more
                // than two values arrive, which fits the four metric sections but not the two
                // imperial ones. isMetric = true makes the selection get stored in the user.
                override fun onValuesChanged(values: ArrayList<String>) {
                    setWeightText(
                        setupWeightEditText, user, values[0].toDouble(),
                        if (values.size > 2) values[2].toDouble() else null, isMetric = true
                    )
                }

                override fun onFieldChanged(position: Int, value: String) {
                }
            },
        ).show()
    }

    /**
     * isMetric only decides whether the user object is updated; the unit shown follows
     * measurementSystemMetric. Callers that leave it false just fill the text.
     */
    fun setWeightText(
        text: EditText,
        user: UserModel?,
        weightInt: Double?,
        weightDecimal: Double? = null,
        isMetric: Boolean = false
    ) {
        // Imperial path: the whole pound value is converted to kilograms for storage, while the
        // text shows the integer pounds.
        if (user != null && !user.measurementSystemMetric) {
            weightInt?.let { weightInteger ->
                val value = UnitConverter.convert(
                    MeasurementUnitTypes.Lbs,
                    MeasurementUnitTypes.Kg, weightInteger
                )
                if (isMetric) user.weight = value
                text.setText("${weightInteger.toInt()} ${MeasurementUnitTypes.Lbs}")
            }
        } else {
            // Metric path: for example 70 and 5 give 70.5, stored as is and shown through
            // numberFormat with one decimal. A null user still gets the text.
            weightInt?.let { weightInteger ->
                var realWeight = weightInteger
                // the decimal picker holds tenths of a kilogram
                weightDecimal?.let { decimal ->
                    realWeight += decimal / 10
                }
                if (isMetric) {
                    user?.weight = realWeight
                }
                text.setText("${numberFormat.format(realWeight)} ${MeasurementUnitTypes.Kg}")
            }
        }
    }

    /**
     * Chooses between the feet/inches and centimetre lists with the same rule as
     * onWeightFieldClick.
     */
    private fun onHeightFieldClick(
        user: UserModel?,
        heightDialogSectionsAmerican: ArrayList<PickerSection>,
        heightDialogSectionsMetric: ArrayList<PickerSection>,
        setupHeightEditText: EditText,
        view: View
    ) {

        PickerDialog2(
            requireContext(),
            if (user != null && !user.measurementSystemMetric) heightDialogSectionsAmerican else heightDialogSectionsMetric,
            object : PickerListener {
                // In the imperial list, index 0 is feet and index 2 is inches. The metric list has
                // only a number and its unit, so no second value is passed.
                override fun onValuesChanged(values: ArrayList<String>) {
                    setHeightText(
                        setupHeightEditText, user, values[0].toDouble(),
                        if (values.size > 2) values[2].toDouble() else null, isMetric = true
                    )
                }
                override fun onFieldChanged(position: Int, value: String) {
                }
            },
        ).show()
    }

    /**
     * As in setWeightText, isMetric only controls whether the user's height is overwritten; the
     * unit shown follows the user's measurement system.
     */
    fun setHeightText(
        text: EditText,
        user: UserModel?,
        heightInt: Double?,
        heightDecimal: Double? = null,
        isMetric: Boolean = false
    ) {
        if (user != null && !user.measurementSystemMetric) {
            // Both feet and inches are required. If either is null, neither the text nor the user
            // changes. Each part is converted to centimetres and the two are summed, so 5 ft 8 in
            // is stored as about 172.7 cm.
            heightInt?.let { feets ->
                heightDecimal?.let { inches ->
                    val value = UnitConverter.convert(
                        MeasurementUnitTypes.Feet,
                        MeasurementUnitTypes.Cm, feets
                    ) + UnitConverter.convert(
                        MeasurementUnitTypes.Inches,
                        MeasurementUnitTypes.Cm, inches
                    )
                    if (isMetric) {
                        user.height = value
                    }
                    text.setText(
                        "${feets.toInt()} ${MeasurementUnitTypes.Feet} ${inches.toInt()} ${MeasurementUnitTypes.Inches}"
                    )
                }
            }
        } else {
            // Metric heights are stored unrounded but shown truncated to whole centimetres.
            heightInt?.let { cms ->
                if (isMetric) {
                    user?.height = cms
                }
                text.setText("${cms.toInt()} ${MeasurementUnitTypes.Cm}")
            }
        }
    }

    /**
     * Tinting needs a context to resolve the color; when the fragment is detached the span is
     * returned untinted. The same span object is returned either way.
     */
    fun tintImageSpan(spanDrawable: ImageSpan, color: Int): ImageSpan {
        context?.let {
            DrawableCompat.setTint(
                spanDrawable.drawable,
                ContextCompat.getColor(it, color)
            )
        }
        return spanDrawable
    }


    /**
     * Each button has its own hide flag but shares show_button_icons. With an icon, the three
     * leading spaces leave room for the icon span over the first character, and a stroke is
     * applied. Without one, any stroke is removed and the text stays as it is.
     */
    protected fun styleContinueButtons(primaryContinueButton: RoundButton?, continueButton: RoundButton?) {

        val hidePrimaryIcon = resources.getBoolean(R.bool.hide_primary_button_icon)
        if (!hidePrimaryIcon && resources.getBoolean(R.bool.show_button_icons)) {
            val space = SpannableString("   " + primaryContinueButton?.text)
            val arrow = IconSpan(
                activity,
                R.drawable.ic_primary_button
            )
            space.setSpan(arrow, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            primaryContinueButton?.setCustomizations(
                RoundButton.builder().text(space).textColor(ResourceUtils.resolveColor(this, R.color.auth_primary))
            )
            primaryContinueButton?.let { ViewUtils.applyStroke(it) }
        } else {
            primaryContinueButton?.let { ViewUtils.removeStroke(it) }
        }

        val hideSecondaryIcon = resources.getBoolean(R.bool.hide_secondary_button_icon)
        if (!hideSecondaryIcon && resources.getBoolean(R.bool.show_button_icons)) {
            val space = SpannableString("   " + continueButton?.text)
            val arrow = IconSpan(
                activity,
                R.drawable.ic_secondary_button
            )
            space.setSpan(arrow, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            continueButton?.setCustomizations(
                RoundButton.builder().text(space).textColor(ResourceUtils.resolveColor(this, R.color.auth_primary))
            )
            continueButton?.let { ViewUtils.applyStroke(it) }
        } else {
            continueButton?.let { ViewUtils.removeStroke(it) }
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun getBackground(): Background

    abstract fun getTitleResId(): Int

    abstract fun shouldShowHeader(): Boolean

    abstract fun shouldShowFooter(): Boolean

    /**
     * Each background option carries the drawable resource a subclass exposes through
     * getBackground.
     */
    enum class Background(val imageResource: Int) {
        BACKGROUND_B(R.drawable.auth_background_b),

        BACKGROUND_C(R.drawable.auth_background_c)
    }

    /**
     * The picker's latest selectable date is sixteen years before today. The earliest is January 1
     * of the year 120 years back, because DAY_OF_YEAR is set to 1 after subtracting the years.
     * With no startDate, the picker opens on the latest date.
     */
    fun showBirthDatePicker(text: EditText, listener: BirthDateSetListener?, startDate: Calendar? = null) {
        val now = Calendar.getInstance()
        now.add(Calendar.YEAR, -16)

        val minimumDate = Calendar.getInstance()
        minimumDate.add(Calendar.YEAR, -120)
        minimumDate.set(Calendar.DAY_OF_YEAR, 1)

        val datePickerDialog = DatePickerDialog(
            text.context,
            object: DateSetListener {
                // The listener receives the date before the field text is replaced with the
                // locale's long date format.
                override fun onDateSelected(date: Calendar) {
                    listener?.onBirthDateSet(date.time, text)
                    text.setText(DateFormat.getLongDateFormat(text.context).format(date.time))
                }

                override fun onDateChanged(date: Calendar) {

                }
            },
            startDate ?: now,
            minimumDate,
            now
        )

        datePickerDialog.setTitle(getString(R.string.auth_birthday_placeholder)).show()
    }

    /**
     * A fun interface, so callers can pass a lambda that receives the chosen date and the field it
     * was picked for.
     */
    fun interface BirthDateSetListener {
        fun onBirthDateSet(date: Date, editText: EditText)
    }

    companion object
}
