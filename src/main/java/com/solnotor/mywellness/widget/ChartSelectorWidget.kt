package com.solnotor.mywellness.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The chart selector of a results screen. */
open class ChartSelectorWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
