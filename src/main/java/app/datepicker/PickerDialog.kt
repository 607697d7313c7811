/*
 * Shows a bottom sheet that lays out the given PickerSection list, with a title and an optional
 * cancel button, and reports choices to a PickerListener. The sections and listener must be set
 * before onCreate, because the layout is built from them there. On confirm, each section's
 * displayed value is collected in order and passed to onValuesChanged. setTitle changes the title
 * after the view exists.
 */
package app.datepicker

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import com.solnotor.mywellness.mare.R

/**
 * Dialog to configure and show the picker
 */
open class PickerDialog(
    context: Context,
    val values: ArrayList<PickerSection>? = ArrayList(),
    var listener: PickerListener? = null,
    private val title: String = "",
    private val cancelable: Boolean = true,
    val autoDismiss: Boolean = true,
    private val enableHorizontalScroll: Boolean = false
) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_picker)
        // An empty title hides the title view instead of showing blank text.
        if (title.isNotEmpty()) findViewById<MyWellnessTextView>(R.id.picker_title)!!.text = title
        else findViewById<MyWellnessTextView>(R.id.picker_title)!!.visibility = View.GONE
        // values must be non-null here; enableHorizontalScroll only chooses which builder gets the
        // same sections and listener.
        val layout =
            if (enableHorizontalScroll) PickerSection.createScrollLayout(context, values!!, listener)
            else PickerSection.createLayout(context, values!!, listener)
        findViewById<LinearLayout>(R.id.picker_container)!!.addView(layout)
        setCancelable(cancelable)
        val cancelButton = findViewById<MyWellnessTextView>(R.id.cancel_button)
        // When the dialog is not cancelable, the cancel button is hidden and gets no click
        // handler.
        cancelButton!!.visibility = if (isCancelable()) View.VISIBLE else View.GONE
        if (isCancelable()) {
            cancelButton.setOnClickListener { onCancelClick(this, it) }
        }
        findViewById<MyWellnessTextView>(R.id.confirm_button)!!.setOnClickListener { onConfirmClick(this, it) }
    }

    fun isCancelable(): Boolean = cancelable

    fun setTitle(title: String): PickerDialog {
        // If the title view is not found, for example before onCreate sets the layout, the title
        // is left unchanged and the dialog is still returned for chaining.
        findViewById<MyWellnessTextView>(R.id.picker_title)?.text = title
        return this
    }

    /**
     * Callback when something is select
     */
    interface PickerListener {
        /**
         * All values changed in dialog
         * @param values values list
         */
        fun onValuesChanged(values: ArrayList<String>)

        /**
         * One value changed
         * @param currentIndex current index
         * @param newVal value changed
         */
        fun onFieldChanged(currentIndex: Int, newVal: String)
    }

    companion object {

        /**
         * Dismiss dialog
         */
        private fun onCancelClick(d: PickerDialog, view: View) {
            d.dismiss()
        }

        /**
         * Return current values
         */
        private fun onConfirmClick(d: PickerDialog, view: View) {
            val values = ArrayList<String>()
            // A section with a wheel adds the label shown at its current value index, and a
            // section without one adds the literal string "null". The result keeps one entry per
            // section, so list positions match positions in values.
            d.values!!.forEachIndexed { _, picker ->
                if (picker.picker != null) {
                    val pickerField = picker.picker
                    values.add(pickerField!!.displayedValues[pickerField.value])
                } else values.add("null")
            }
            d.listener?.onValuesChanged(values)
            // The listener runs before dismissal, so with autoDismiss false the dialog stays open
            // after confirm.
            if (d.autoDismiss) {
                d.dismiss()
            }
        }
    }
}
