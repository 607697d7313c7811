package cr

import android.app.Activity
import android.graphics.Color
import androidx.appcompat.widget.Toolbar
import base.AppBarColorHelper

/**
 * Follows a collapsing app bar over a picture: [onCollapsed] runs each time the bar reaches its
 * collapsed state; [setDrawerIndicatorEnabled] shows the toolbar's up indicator light (over a dark
 * picture) or dark.
 */
open class ActionBarDrawerToggleCompat(
    activity: Activity,
    color: Int = 0,
    private val toolbar: Toolbar
) : AppBarColorHelper(activity, color, toolbar = toolbar) {

    private var collapsed = false

    override fun onOffsetChanged(appBarVerticalOffset: Int, appBarTotalScrollRange: Int, verticalOffset: Int, factor: Float) {
        if ((factor >= 1f) != collapsed) {
            collapsed = factor >= 1f
            if (collapsed) onCollapsed()
        }
    }

    open fun onCollapsed() {}

    fun setDrawerIndicatorEnabled(light: Boolean) {
        toolbar.navigationIcon?.mutate()?.setTint(if (light) Color.WHITE else Color.BLACK)
    }
}
