package com.solnotor.mywellness.results.chart

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.CombinedChart

/**
 * The results chart (bars and lines in one chart, with a vertical line at the selected day) that
 * the new results chart layout holds. Nothing in the app calls it beyond what CombinedChart offers.
 */
class CombinedChartVerticalLine @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CombinedChart(context, attrs, defStyleAttr)
