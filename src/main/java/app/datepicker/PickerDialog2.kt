/*
 * Shows a dialog with an optional title, a row of picker columns built from the sections, and
 * cancel and confirm buttons. onCreate builds the layout and gives the listener to the column
 * factory; confirming collects each column's shown text in section order and passes the list to
 * onValuesChanged, then dismisses when autoDismiss is set.
 */
package app.datepicker

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import com.solnotor.mywellness.mare.R

open class PickerDialog2(context: Context,
                         val sections: ArrayList<PickerSection>? = arrayListOf(),
                         var listener: PickerListener? = null,
                         private val title: String = "",
                         val cancelable: Boolean = true,
                         val autoDismiss: Boolean = true,
                         private val horizontalScroll: Boolean = false) : Dialog(context) {

    /**
     * Changes the shown title after creation and returns the dialog for chaining.
     */
    fun withTitle(title: String) : PickerDialog2 {
        findViewById<MyWellnessTextView>(R.id.picker_title)?.text = title
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_picker)
        // An empty title hides the title view rather than showing blank text.
        if (title.isNotEmpty())
            findViewById<MyWellnessTextView>(R.id.picker_title).text = title
        else findViewById<MyWellnessTextView>(R.id.picker_title).visibility = View.GONE

        val linearLayout = findViewById<LinearLayout>(R.id.picker_container)

        // sections must be non-null here and again on confirm.
        val columnLayout = if (horizontalScroll)
            PickerSection.factory.createScrollLayout(context, sections!!, listener)
        else PickerSection.factory.createLayout(context, sections!!, listener)

        linearLayout.addView(columnLayout)

        setCancelable(cancelable)

        val cancelButton = findViewById<MyWellnessTextView>(R.id.cancel_button)
        // A dialog that is not cancelable also hides the cancel button and gives it no click
        // handler.
        cancelButton.visibility = if (!cancelable) View.GONE else View.VISIBLE
        if (cancelable)
            cancelButton.setOnClickListener { dismiss() }

        findViewById<MyWellnessTextView>(R.id.confirm_button).setOnClickListener {
            val values = ArrayList<String>()

            // A section without a picker adds the string "null", so list positions stay aligned
            // with section positions.
            for (i in sections!!.withIndex()) {
                val picker = i.value.picker
                if (picker == null)
                    values.add(i.index, "null")
                else values.add(i.index, picker.displayedValues[picker.value])
            }

            listener?.onValuesChanged(values)

            if (autoDismiss)
                dismiss()
        }
    }

}
