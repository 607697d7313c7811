/*
 * Shows one result property as a single row of name, unit and value text. The row layout is
 * inflated once at construction, and the view then waits to be filled. bindProperty formats the
 * property's value for the user's measurement system and hands all three strings to
 * setPropertyTexts, which callers can also use directly with ready-made text.
 */
package com.solnotor.mywellness.results.features.activity.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import bi.PhysicalPropertyFormatter
import com.solnotor.mywellness.mare.results.R
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import tracking.ResultProperty
import utils.ViewUtils

class PhysicalPropertyItemView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        // Inflating with no root and adding with explicit params makes the row fill the parent's
        // width at a fixed 80dp height.
        addView(View.inflate(context, R.layout.item_property, null), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this, 80)))
    }

    fun setPropertyTexts(name: String, unitOfMeasure: String, formattedValue: String) {
        // These lookups expect the inflated layout to contain all three ids, or setting text
        // fails.
        val nameTextView = findViewById<MyWellnessTextView>(R.id.name)
        val unitTextView = findViewById<MyWellnessTextView>(R.id.unitOfMeasure)
        val valueTextView = findViewById<MyWellnessTextView>(R.id.formattedValue)

        nameTextView.text = name
        unitTextView.text = unitOfMeasure
        valueTextView.text = formattedValue
    }

    /**
     * The name and unit are shown as the property gives them; only the value goes through the
     * formatter.
     */
    fun bindProperty(property: ResultProperty, userSystemType: MeasurementSystemTypes) {
        val name = property.name()
        val unitOfMeasure = property.unitOfMeasure()
        // Converts the raw value into the user's measurement system
        val formattedValue = PhysicalPropertyFormatter.formatPhysicalPropertyValue(context,
                property.value(),
                property.measureType(),
                property.baseUnitOfMeasure(),
                userSystemType)
        setPropertyTexts(name, unitOfMeasure, formattedValue)
    }
}
