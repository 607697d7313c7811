package com.solnotor.mywellness.support

import com.google.android.material.appbar.AppBarLayout

/**
 * Tells when an app bar has just been fully collapsed or fully expanded (once per change, not
 * for every offset in between).
 */
abstract class AppBarLayoutListener : AppBarLayout.OnOffsetChangedListener {

    private var collapsed: Boolean? = null

    abstract fun onCollapsed()

    abstract fun onExpanded()

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> false
            Math.abs(verticalOffset) >= appBarLayout.totalScrollRange -> true
            else -> return
        }
        if (state == collapsed) return
        collapsed = state
        if (state) onCollapsed() else onExpanded()
    }
}
