/*
 * Builds a one-row filter summary bar in code: a round red indicator at the start, a bold name
 * beside it, and a small grey info label filling the space up to a black forward icon at the end.
 * The init block creates the four children and positions them with RelativeLayout rules that refer
 * to each other by id. Once all children exist, XML attributes fill the three texts and decide
 * whether the indicator is visible. Afterwards the public setters and show/hide calls change those
 * same children directly.
 */
package com.solnotor.mywellness.v2.features.classes.shared.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import utils.ViewUtils

/**
 * A custom view that represents the current selected class type.
 *
 * Use this view to show the current filtered class type.
 */
class CalendarEventFilterTypeView @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {

    /**
     * All four children are assigned once in the init block and never replaced, so the setters
     * below always act on the views added there.
     */
    private val iconView: ImageButton
    private val infoView: MyWellnessTextView
    private val indicatorView: MyWellnessTextView
    private val nameView: MyWellnessTextView

    init {
        val iconSize = ViewUtils.getDimen(this, R.dimen.icon_size_24dp)
        val contentPadding = ViewUtils.getDimen(this, R.dimen.element_spacing)
        val smallPadding = ViewUtils.getDimen(this, R.dimen.element_spacing_8dp)
        // Start padding is the content spacing and bottom padding the 8dp spacing; top and end
        // stay zero, and the icon's own end margin gives the gap at the end.
        setPaddingRelative(contentPadding, 0, 0, smallPadding)

        // Add indicator...
        val indicatorLayoutParams = LayoutParams(iconSize, iconSize)
        indicatorLayoutParams.addRule(ALIGN_PARENT_START)
        indicatorLayoutParams.addRule(CENTER_VERTICAL)
        indicatorLayoutParams.marginEnd = smallPadding
        indicatorView = MyWellnessTextView(context)
        // The name view anchors itself to this id with END_OF, so the id has to be set before the
        // view is laid out.
        indicatorView.id = R.id.filter_classes_indicator
        indicatorView.setBackgroundResource(R.drawable.circle_facility_red)
        indicatorView.gravity = Gravity.CENTER
        indicatorView.textSize = 11f
        indicatorView.setTypeface(indicatorView.typeface, Typeface.BOLD)
        indicatorView.setTextColor(ViewUtils.getColor(this, R.color.color_facility_secondary))
        addView(indicatorView, indicatorLayoutParams)

        if (isInEditMode) {
            indicatorView.text = "3"
        }

        // Add the icon button...
        val iconLayoutParam = LayoutParams(iconSize, iconSize)
        iconLayoutParam.addRule(ALIGN_PARENT_END)
        iconLayoutParam.addRule(CENTER_VERTICAL)
        iconLayoutParam.marginEnd = smallPadding
        iconView = ImageButton(context)
        iconView.setColorFilter(Color.BLACK)
        iconView.id = R.id.filter_classes_icon
        iconView.setBackgroundColor(Color.TRANSPARENT)
        iconView.setImageResource(R.drawable.ic_next_new)
        addView(iconView, iconLayoutParam)

        // Add the course name
        val nameLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        nameLayoutParams.addRule(END_OF, R.id.filter_classes_indicator)
        nameLayoutParams.addRule(CENTER_VERTICAL)
        // When the indicator is GONE, alignWithParent makes RelativeLayout place the name against
        // the parent's start instead of after the missing anchor.
        nameLayoutParams.alignWithParent = true
        nameView = MyWellnessTextView(context)
        nameView.setTextColor(Color.BLACK)
        nameView.id = R.id.filter_classes_name
        nameView.textSize = 20f
        nameView.setTypeface(nameView.typeface, Typeface.BOLD)
        addView(nameView, nameLayoutParams)

        if (isInEditMode) {
            nameView.text = "Class"
        }

        // Add the info text
        val infoLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        infoLayoutParams.addRule(END_OF, R.id.filter_classes_name)
        // Anchored both after the name and before the icon, the info label takes the width left
        // between them, and END gravity keeps its text next to the icon.
        infoLayoutParams.addRule(START_OF, R.id.filter_classes_icon)
        infoLayoutParams.addRule(CENTER_VERTICAL)
        infoLayoutParams.marginEnd = smallPadding
        infoLayoutParams.marginStart = smallPadding
        infoView = MyWellnessTextView(context)
        infoView.textSize = 11f
        infoView.setTextColor(ViewUtils.getColor(this, R.color.cool_grey_two))
        infoView.gravity = Gravity.END
        addView(infoView, infoLayoutParams)

        if (isInEditMode) {
            infoView.text = "Body Pump, Cross Training, Group Cycle"
        }
        // Runs last because every setter it calls writes into a child created above.
        readAttributes(attrs, defStyle)
    }

    /**
     * Read the attribute set.
     *
     * @param attrs The attribute set
     */
    private fun readAttributes(attrs: AttributeSet, defStyle: Int) {
        // Indices 0 to 3 are positions inside the CalendarEventFilterTypeView styleable; the
        // TypedArray is recycled at the end of this method.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CalendarEventFilterTypeView, defStyle, 0)
        // A missing string attribute yields null, which becomes an empty text, so each child's
        // text is always set here. Index 2 feeds the indicator, 1 the name and 0 the info label.
        setRoundIndicatorText(ta.getString(2) ?: "")
        setNameText(ta.getString(1) ?: "")
        setInfoText(ta.getString(0) ?: "")
        // The indicator is hidden unless attribute 3 is true, so it is off by default.
        if (ta.getBoolean(3, false)) {
            showIndicator()
        } else {
            hideIndicator()
        }
        ta.recycle()
    }

    /**
     * Hide the indicator.
     */
    fun hideIndicator() {
        ViewUtils.hide(indicatorView)
    }

    /**
     * Show the indicator.
     */
    fun showIndicator() {
        ViewUtils.show(indicatorView)
    }

    /**
     * Set the info text.
     */
    fun setInfoText(string: String) {
        infoView.text = string
    }

    /**
     * Set the name text.
     */
    fun setNameText(string: String) {
        nameView.text = string
    }

    /**
     * Set the round indicator text.
     */
    fun setRoundIndicatorText(string: String) {
        indicatorView.text = string
    }

}
