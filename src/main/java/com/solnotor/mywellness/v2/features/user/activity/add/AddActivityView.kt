package com.solnotor.mywellness.v2.features.user.activity.add

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A field of the add-activity form. */
open class AddActivityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
