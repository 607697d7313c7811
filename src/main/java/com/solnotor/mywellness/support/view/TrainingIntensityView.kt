package com.solnotor.mywellness.support.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The intensity bar of a training. */
open class TrainingIntensityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
