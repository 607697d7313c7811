package com.solnotor.mywellness.results.features.widget.animation

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** An animated sweeping progress arc. */
open class SweepProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
