package com.solnotor.mywellness.results.features.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar

/** The results header: how far the latest day's value ([setProgress]) goes towards the Movergy ([setMax]). */
open class ResultsHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

    init {
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setMax(max: Int) {
        bar.max = max
    }

    fun setProgress(progress: Int) {
        bar.progress = progress
    }
}
