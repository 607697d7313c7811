package com.solnotor.mywellness.sdk.android.ui.core.kit.section

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotor.mywellness.mare.R

/** The header of a section of a list, with a "see all" action when a listener is set. */
open class SectionHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface SeeAllListener {
        fun onSeeAllClick()
    }

    private val seeAll = TextView(context).apply {
        setText(R.string.see_all)
        gravity = Gravity.END
        visibility = GONE
    }

    init {
        orientation = HORIZONTAL
        addView(seeAll, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows the "see all" action, calling the listener on a tap; null hides it. */
    fun setListener(listener: SeeAllListener?) {
        seeAll.visibility = if (listener == null) GONE else VISIBLE
        seeAll.setOnClickListener(listener?.let { l -> OnClickListener { l.onSeeAllClick() } })
    }
}
