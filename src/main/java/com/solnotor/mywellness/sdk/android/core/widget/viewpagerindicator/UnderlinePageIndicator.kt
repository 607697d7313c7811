package com.solnotor.mywellness.sdk.android.core.widget.viewpagerindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A line under the current page of a view pager. */
open class UnderlinePageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
