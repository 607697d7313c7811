package com.solnotor.mywellness.sdk.android.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TableLayout

/** The table of an exercise's properties (name and value rows). */
open class TablePropertyExercise @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TableLayout(context, attrs)
