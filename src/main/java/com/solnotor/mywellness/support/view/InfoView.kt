package com.solnotor.mywellness.support.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A row of information. */
open class InfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
