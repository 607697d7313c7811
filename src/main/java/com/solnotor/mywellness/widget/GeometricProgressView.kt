package com.solnotor.mywellness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A geometric progress animation. */
open class GeometricProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
