/*
 * Models one column of a bottom picker: a list of display strings, a title, a selected index and a
 * wrap flag, and can be passed in a Parcel. createView inflates the column, showing a NumberPicker
 * when there is more than one value and plain text when there is exactly one. It keeps the picker
 * and root view, so later updateValues calls can reconfigure the live view in place. Each
 * selection change stores the new index and reports the chosen string, with the column's index, to
 * the listener. The companion arranges several sections side by side, optionally inside a
 * horizontal scroll view, and adapts PickerDialog listeners to PickerListener.
 */
package com.solnotor.mywellness.sdk.android.ui.core.bottompicker

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import app.datepicker.PickerDialog
import app.datepicker.PickerListener
import com.solnotor.mywellness.mare.R

open class PickerSection(
        val values: ArrayList<String>,
        title: String = "",
        selectedPosition: Int = 0,
        loop: Boolean = true
) : Parcelable {

    /**
     * An index into values, not the value itself; it is -1 when a requested value is not in the
     * list.
     */
    var selectedPosition: Int = selectedPosition
    var title: String = title
        private set
    var loop: Boolean = loop
        private set

    var picker: NumberPicker? = null
    var rootView: View? = null

    /**
     * Builds the values from an inclusive number range. For example, minValue 1, maxValue 5 and
     * value 3 give "1".."5" with selectedPosition 2; a value outside the range gives -1.
     */
    constructor(minValue: Int,
                maxValue: Int,
                title: String? = "",
                value: Int = minValue,
                loop: Boolean = true) : this(createRange(minValue, maxValue), title ?: "", createRange(minValue, maxValue).indexOf(value.toString()), loop)

    /**
     * A single value is shown as fixed text rather than as a picker.
     */
    constructor(unit: String, title: String = "") : this(arrayListOf(unit), title)

    /**
     * displayedValues is cleared first so the old array is not used against the new bounds while
     * the minimum and maximum change.
     */
    private fun NumberPicker.configurePicker(): NumberPicker {
        this.displayedValues = null
        this.minValue = 0
        this.maxValue = values.size - 1
        this.displayedValues = values.toTypedArray()
        this.value = selectedPosition
        this.wrapSelectorWheel = loop
        return this
    }

    /**
     * The write order (values, title, position, loop as 1 or 0) must match the read order in
     * ParcelCreator.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(values)
        out.writeString(title)
        out.writeInt(selectedPosition)
        out.writeInt(if (loop) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * index is this section's position in the layout and is passed back in onFieldChanged.
     */
    fun createView(root: ViewGroup, listener: PickerListener?, index: Int): View {
        val mainView = LayoutInflater.from(root.context).inflate(R.layout.picker_section, root, false)

        if (title.isNotEmpty()) {
            mainView.findViewById<MyWellnessTextView>(R.id.picker_title).text = title
            mainView.findViewById<MyWellnessTextView>(R.id.picker_title).visibility = View.VISIBLE
        } else {
            mainView.findViewById<MyWellnessTextView>(R.id.picker_title).visibility = View.GONE
        }

        // With more than one value a picker is shown, with exactly one the text is shown, and an
        // empty list leaves both views as the layout defines them.
        if (values.size > 1) {
            mainView.findViewById<MyWellnessTextView>(R.id.picker_single_value).visibility = View.GONE
            mainView.findViewById<NumberPicker>(R.id.numberPicker).visibility = View.VISIBLE

            mainView.findViewById<NumberPicker>(R.id.numberPicker)
                    .let {
                        it.configurePicker()
                    }

            // The picker's value is an index. With values "1".."5", newValue 2 stores position 2
            // and reports "3".
            mainView.findViewById<NumberPicker>(R.id.numberPicker).setOnValueChangedListener { picker, _, newValue ->
                selectedPosition = newValue
                listener?.run {
                    onFieldChanged(index, mainView.findViewById<NumberPicker>(R.id.numberPicker).displayedValues[newValue])
                }
            }

            // picker is set only in this branch, so it stays null for single-value sections.
            picker = mainView.findViewById<NumberPicker>(R.id.numberPicker)
        } else {
            if (values.isNotEmpty()) {
                mainView.findViewById<NumberPicker>(R.id.numberPicker).visibility = View.GONE
                mainView.findViewById<MyWellnessTextView>(R.id.picker_single_value).visibility = View.VISIBLE
                mainView.findViewById<MyWellnessTextView>(R.id.picker_single_value).text = values[0]
            }
        }

        // Kept so that updateValues can refresh the title and picker after the view is built.
        rootView = mainView
        return mainView
    }

    /**
     * The default empty title replaces the current one; updateRange keeps it instead.
     */
    fun updateValues(minValue: Int,
                     maxValue: Int,
                     title: String = "",
                     selectedValue: Int? = null) {
        updateValues(createRange(minValue, maxValue), title, selectedValue)
    }

    /** The range minValue..maxValue with [value] selected (null keeps the position); a null title keeps the title. */
    fun updateRange(minValue: Int, maxValue: Int, title: String? = null, value: Int? = null) {
        updateValues(minValue, maxValue, title ?: this.title, value)
    }

    fun updateValues(newValues: ArrayList<String>,
                     title: String,
                     selectedValue: Int?) {
        // The list is changed in place, so the same instance stays referenced by values.
        values.apply {
            clear()
            addAll(newValues)
        }
        // A null selectedValue keeps the old index even if the new list is shorter; a value
        // missing from the list sets -1.
        selectedValue?.let {
            this.selectedPosition = values.indexOf(it.toString())
        }
        this.title = title
        rootView?.findViewById<MyWellnessTextView>(R.id.picker_title)?.text = title
        // This refreshes only a view already created; before createView, the new data is picked up
        // when the view is built.
        rootView?.findViewById<NumberPicker>(R.id.numberPicker)?.configurePicker()
    }

    companion object factory {

        @JvmField
        val CREATOR: Parcelable.Creator<PickerSection> = ParcelCreator()

        /**
         * Inclusive on both ends: 3..5 gives "3", "4" and "5", and a minimum greater than the
         * maximum gives an empty list.
         */
        private fun createRange(minValue: Int, maxValue: Int): ArrayList<String> {
            val range = arrayListOf<String>()
            for (i in minValue..maxValue) {
                range.add(i.toString())
            }
            return range
        }

        fun createLayout(context: Context, values: ArrayList<PickerSection>, listener: PickerListener?): LinearLayout {
            val mainLayout = LinearLayout(context)
            val padding = mainLayout.resources.getDimension(R.dimen.picker_padding).toInt()
            val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            with(mainLayout) {
                layoutParams = lp
                orientation = LinearLayout.HORIZONTAL
                setPadding(padding, padding, padding, padding)
                // Each section gets its list position as index, so listener callbacks can tell the
                // columns apart.
                values.forEachIndexed { index, pickerSection -> addView(pickerSection.createView(mainLayout, listener, index)) }
            }
            return mainLayout
        }

        /** The same layout for a [PickerDialog]'s own listener. */
        fun createLayout(context: Context, values: ArrayList<PickerSection>, listener: PickerDialog.PickerListener?): LinearLayout =
            createLayout(context, values, listener?.let(::asPickerListener))

        fun createScrollLayout(context: Context, values: ArrayList<PickerSection>, listener: PickerDialog.PickerListener?): HorizontalScrollView =
            createScrollLayout(context, values, listener?.let(::asPickerListener))

        /**
         * Forwards both callbacks unchanged, so the dialog's listener gets the same events.
         */
        private fun asPickerListener(listener: PickerDialog.PickerListener) = object : PickerListener {
            override fun onValuesChanged(values: ArrayList<String>) = listener.onValuesChanged(values)
            override fun onFieldChanged(field: Int, value: String) = listener.onFieldChanged(field, value)
        }

        fun createScrollLayout(context: Context, values: ArrayList<PickerSection>, listener: PickerListener?): HorizontalScrollView {
            val scrollView = HorizontalScrollView(context)
            // Half padding here, added to the full padding of the inner layout, gives one and a
            // half times the dimension around the columns.
            val padding = scrollView.resources.getDimension(R.dimen.picker_padding).toInt() / 2
            val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            with(scrollView) {
                layoutParams = lp
                isScrollbarFadingEnabled = false
                // Stretches the inner layout to the scroll view's width when the columns are
                // narrower than the screen.
                isFillViewport = true
                setPadding(padding, padding, padding, padding)
                addView(createLayout(context, values, listener))
            }
            return scrollView
        }
    }

    class ParcelCreator : Parcelable.Creator<PickerSection> {
        override fun createFromParcel(inp: Parcel): PickerSection {
            return PickerSection(inp.createStringArrayList(), inp.readString(), inp.readInt(), inp.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PickerSection?> {
            return arrayOfNulls(size)
        }
    }
}
