package com.solnotor.mywellness.support

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Tells how far the app bar is collapsed ([onCollapseChanged]: [fraction] from 0, expanded, to 1,
 * collapsed, and state, the same as an alpha from 0 to 255), and when it has fully expanded
 * ([onExpanded]) or fully collapsed ([onCollapsed]).
 */
abstract class AppBarLayoutListener : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val fraction = if (range == 0) 0f else abs(verticalOffset).toFloat() / range
        onCollapseChanged((fraction * 255).toInt(), verticalOffset, range, fraction)
        when {
            verticalOffset == 0 -> onExpanded()
            abs(verticalOffset) >= range -> onCollapsed()
        }
    }

    open fun onCollapseChanged(state: Int, verticalOffset: Int, range: Int, fraction: Float) {}

    open fun onExpanded() {}

    open fun onCollapsed() {}
}
