package com.solnotor.mywellness.results.features.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A trend chart. */
open class TrendChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
