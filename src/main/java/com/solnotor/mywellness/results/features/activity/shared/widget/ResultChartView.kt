package com.solnotor.mywellness.results.features.activity.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The chart of a result. */
open class ResultChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
