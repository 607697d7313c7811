package com.solnotor.mywellness.support

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Reports how far an app bar is collapsed: [fraction] from 0 (expanded) to 1 (collapsed) and
 * [state], the same as an alpha from 0 to 255.
 */
abstract class AppBarLayoutListener : AppBarLayout.OnOffsetChangedListener {

    abstract fun onCollapseChanged(state: Int, verticalOffset: Int, range: Int, fraction: Float)

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val fraction = if (range == 0) 0f else abs(verticalOffset).toFloat() / range
        onCollapseChanged((fraction * 255).toInt(), verticalOffset, range, fraction)
    }
}
