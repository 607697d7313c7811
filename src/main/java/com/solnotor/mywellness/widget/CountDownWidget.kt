package com.solnotor.mywellness.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A countdown to a date. */
open class CountDownWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
