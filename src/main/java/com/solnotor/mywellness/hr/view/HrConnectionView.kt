package com.solnotor.mywellness.hr.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The heart-rate monitor connection row of a training program's details. */
open class HrConnectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
