package com.solnotor.mywellness.sdk.android.ui.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The scroll bar of a horizontal collection; shown only while there is more than one cell to scroll. */
class HorizontalScrollBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr)
