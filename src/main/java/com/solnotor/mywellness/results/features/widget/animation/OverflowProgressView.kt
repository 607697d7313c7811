package com.solnotor.mywellness.results.features.widget.animation

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** An animated progress that can overflow its goal. */
open class OverflowProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
