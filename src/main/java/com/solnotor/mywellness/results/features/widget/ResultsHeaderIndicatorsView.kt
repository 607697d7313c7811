/*
 * Shows calories and minutes side by side, each formatted through its own string resource. Each
 * text stays empty until its setter is called.
 */
package com.solnotor.mywellness.results.features.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotor.mywellness.mare.R

/** The indicators of the results header: the calories and the minutes of the last two weeks. */
open class ResultsHeaderIndicatorsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val calories = TextView(context)
    private val minutes = TextView(context)

    init {
        orientation = HORIZONTAL
        // A width of 0 with weight 1 on both views splits the row evenly between the two texts.
        addView(calories, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(minutes, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    /**
     * The value is the format argument of results_calories, so the resource decides how the number
     * reads.
     */
    fun setCalories(value: Int) {
        calories.text = context.getString(R.string.results_calories, value)
    }

    fun setMinutes(value: Int) {
        minutes.text = context.getString(R.string.results_minutes, value)
    }
}
