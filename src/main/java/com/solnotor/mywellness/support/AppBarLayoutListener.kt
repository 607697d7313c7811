package com.solnotor.mywellness.support

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/** Tells when the app bar has fully expanded ([onExpanded]) or fully collapsed ([onCollapsed]). */
abstract class AppBarLayoutListener : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when {
            verticalOffset == 0 -> onExpanded()
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> onCollapsed()
        }
    }

    open fun onExpanded() {}

    open fun onCollapsed() {}
}
