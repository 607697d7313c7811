package com.solnotor.mywellness.v2.features.user.activity.add

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import app.binding.TextValueBinding
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.sdk.android.common.model.PhysicalProperty
import com.solnotor.mywellness.sdk.android.training.model.ActivityItem
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import app.datepicker.PickerDialog2
import app.datepicker.PickerListener

/** A field of the add-activity form: a title, the value (typed or picked) and its unit. */
open class AddActivityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val row = TextValueBinding.inflate(LayoutInflater.from(context), this, true)

    private var watcher: TextWatcher? = null

    /** Shows [value] as the field's value. */
    fun setValue(value: String) {
        row.valueView.setText(value)
    }

    /** Shows [value] unless the field already holds it, so the text being typed is left alone. */
    fun updateValue(value: String) {
        if (row.valueView.text?.toString() != value) setValue(value)
    }

    /** The field is picked, not typed: a tap anywhere on it runs [action]. */
    fun setOnClick(action: () -> Unit) {
        row.valueView.isFocusable = false
        row.valueView.isFocusableInTouchMode = false
        row.valueView.setOnClickListener { action() }
        setOnClickListener { action() }
    }

    /**
     * Binds the first property of [types] that [activity] has, typed in: its name and unit are
     * shown, each change of the number is passed to [onChanged] as the property with that value,
     * and the keyboard's next action moves to [nextFocusId]. The field is hidden when the activity
     * has none of [types].
     */
    fun bindProperty(
        activity: ActivityItem,
        types: List<PhysicalPropertyTypes>,
        nextFocusId: Int,
        onChanged: (PhysicalProperty) -> Unit
    ) {
        val property = showProperty(activity, types)?.property ?: return
        row.valueView.imeOptions = EditorInfo.IME_ACTION_NEXT
        row.valueView.nextFocusForwardId = nextFocusId
        watcher?.let { row.valueView.removeTextChangedListener(it) }
        watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.toDoubleOrNull()?.let { onChanged(property.copy(displayValue = it)) }
            }
        }.also { row.valueView.addTextChangedListener(it) }
        onChanged(property.copy())
    }

    /**
     * Binds the first property of [types] that [activity] has, picked from a dialog: [onBound]
     * gets the property as the activity gives it, a tap opens the [sections] built for it and its
     * constraints, and each pick is passed to [onPicked]. The field is hidden when the activity has
     * none of [types].
     */
    fun bindPickerProperty(
        activity: ActivityItem,
        types: List<PhysicalPropertyTypes>,
        sections: (PhysicalProperty, ActivityItem.Constraints) -> ArrayList<PickerSection>,
        onBound: (PhysicalProperty) -> Unit,
        onPicked: (PhysicalProperty, ActivityItem.Constraints) -> Unit
    ) {
        val bound = showProperty(activity, types) ?: return
        var current = bound.property.copy()
        onBound(current)
        setOnClick {
            PickerDialog2(
                context = context,
                sections = sections(current.copy(), bound.constraints),
                listener = object : PickerListener {
                    override fun onValuesChanged(values: ArrayList<String>) {
                        current = current.copy()
                        onPicked(current, bound.constraints)
                    }

                    override fun onFieldChanged(position: Int, value: String) {
                    }
                },
                title = row.titleView.text?.toString().orEmpty()
            ).show()
        }
    }

    private fun showProperty(activity: ActivityItem, types: List<PhysicalPropertyTypes>): ActivityItem.Property? {
        val found = activity.properties.firstOrNull { it.property.physicalProperty in types }
        visibility = if (found == null) GONE else VISIBLE
        found?.property?.let { property ->
            row.titleView.text = property.name ?: property.physicalProperty?.name
            // A duration shows as hours, minutes and seconds, so it has no unit of its own.
            row.unitView.text = property.unitOfMeasure?.takeIf { it.ordinal > 0 && property.physicalProperty != PhysicalPropertyTypes.Duration }?.name.orEmpty()
        }
        return found
    }
}
