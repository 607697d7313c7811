package com.solnotor.mywellness.ui.chart.hr.line

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A line chart of the heart rate. */
open class HRLineChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
