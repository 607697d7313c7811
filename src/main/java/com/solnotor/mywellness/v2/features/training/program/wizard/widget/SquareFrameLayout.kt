package com.solnotor.mywellness.v2.features.training.program.wizard.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A square frame layout. */
open class SquareFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
