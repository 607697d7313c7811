package com.solnotor.mywellness.ui.chart.hr.bar

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A bar chart of heart-rate zones. */
open class HRBarChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
