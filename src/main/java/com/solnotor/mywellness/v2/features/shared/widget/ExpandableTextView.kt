/*
 * Keeps its collapsed state only in maxLines: COLLAPSED_LINES while collapsed, Int.MAX_VALUE once
 * expanded. The first tap expands the text and tells the listener; taps while expanded do nothing.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text shown in a few lines until tapped, then in full. */
open class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface OnExpandListener {
        fun onExpandClicked(view: ExpandableTextView)
    }

    private var listener: OnExpandListener? = null

    init {
        maxLines = COLLAPSED_LINES
        setOnClickListener {
            if (!isExpanded()) {
                expand()
                listener?.onExpandClicked(this)
            }
        }
    }

    fun setContent(content: CharSequence?, listener: OnExpandListener?) {
        // Collapses again for new content, so a reused view does not stay expanded.
        maxLines = COLLAPSED_LINES
        text = content
        this.listener = listener
    }

    /**
     * A direct call does not reach the listener; only a tap does.
     */
    fun expand() {
        maxLines = Int.MAX_VALUE
    }

    private fun isExpanded() = maxLines == Int.MAX_VALUE

    private companion object {
        const val COLLAPSED_LINES = 3
    }
}
