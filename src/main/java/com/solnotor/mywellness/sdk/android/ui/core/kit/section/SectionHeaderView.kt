package com.solnotor.mywellness.sdk.android.ui.core.kit.section

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotor.mywellness.mare.R

/** The header of a section of a list: its title and subtitle, with a "see all" action when a listener is set. */
open class SectionHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface SeeAllListener {
        fun onSeeAllClick()
    }

    private val titles = LinearLayout(context).apply { orientation = VERTICAL }
    private val titleView = TextView(context).apply { visibility = GONE }
    private val subtitleView = TextView(context).apply { visibility = GONE }

    private val seeAll = TextView(context).apply {
        setText(R.string.see_all)
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        minHeight = resources.getDimensionPixelSize(R.dimen.cell_min_touch)
        visibility = GONE
    }

    var title: String?
        get() = titleView.text?.toString()
        set(value) {
            titleView.text = value
            titleView.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
        }

    var subtitle: String?
        get() = subtitleView.text?.toString()
        set(value) {
            subtitleView.text = value
            subtitleView.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
        }

    /** The word of the "see all" action; empty keeps the default one. */
    var seeAllText: String
        get() = seeAll.text.toString()
        set(value) {
            if (value.isNotEmpty()) seeAll.text = value
        }

    var seeAllVisibility: Boolean
        get() = seeAll.visibility == VISIBLE
        set(value) {
            seeAll.visibility = if (value) VISIBLE else GONE
        }

    init {
        orientation = HORIZONTAL
        titles.addView(titleView)
        titles.addView(subtitleView)
        addView(titles, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(seeAll, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows the "see all" action, calling the listener on a tap; null hides it. */
    fun setListener(listener: SeeAllListener?) {
        seeAll.visibility = if (listener == null) GONE else VISIBLE
        seeAll.setOnClickListener(listener?.let { l -> OnClickListener { l.onSeeAllClick() } })
    }
}
