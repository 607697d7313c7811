package com.solnotor.mywellness.v2.features.training.program.wizard.widget.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Lines marking the pages of the wizard. */
open class LinePageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
