package com.solnotor.mywellness.ui.chart.hr.line

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A line chart of the heart rate. */
open class HRLineChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** A point of the line: [x] along the chart, [y] the heart rate (bpm). */
    data class Entry(val x: Float, val y: Int)
}
