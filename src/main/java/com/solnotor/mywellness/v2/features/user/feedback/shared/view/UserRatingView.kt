package com.solnotor.mywellness.v2.features.user.feedback.shared.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The rating stars of a feedback form. */
open class UserRatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
