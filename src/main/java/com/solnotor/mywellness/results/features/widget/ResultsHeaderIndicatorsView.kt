package com.solnotor.mywellness.results.features.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The indicators of the results header. */
open class ResultsHeaderIndicatorsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
