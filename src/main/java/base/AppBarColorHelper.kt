package base

import android.app.Activity
import android.graphics.Color
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Follows a collapsing app bar: [onOffsetChanged] gets how far it has collapsed (factor 0 open,
 * 1 collapsed); [setLightStatus] sets light status-bar content over a dark picture. Given a [color],
 * the toolbar is transparent over the picture while the bar is open, with the [titleViews] shown,
 * and takes that colour once collapsed, with the [titleViews] hidden ([changeAppbar]).
 */
open class AppBarColorHelper(
    private val activity: Activity,
    private val color: Int = 0,
    private val titleViews: List<View> = emptyList(),
    private val toolbar: Toolbar
) : AppBarLayout.OnOffsetChangedListener {

    private var transparent: Boolean? = null
    private var menuItems: List<MenuItem> = emptyList()

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val factor = if (range == 0) 0f else abs(verticalOffset).toFloat() / range
        if (color != 0 && (factor < 1f) != transparent) changeAppbar(factor < 1f)
        onOffsetChanged(appBarLayout.top, range, verticalOffset, factor)
    }

    open fun onOffsetChanged(appBarVerticalOffset: Int, appBarTotalScrollRange: Int, verticalOffset: Int, factor: Float) {}

    /** Transparent toolbar with the title views shown, or the [color] with them hidden; icons in white or in the colour's contrast. */
    fun changeAppbar(isAppbarTransparent: Boolean) {
        transparent = isAppbarTransparent
        toolbar.setBackgroundColor(if (isAppbarTransparent) Color.TRANSPARENT else color)
        titleViews.forEach { it.alpha = if (isAppbarTransparent) 1f else 0f }
        toolbar.navigationIcon?.setTint(iconColor())
        changeMenuColor(menuItems)
    }

    /** Tints the icons of [items] for the toolbar's current state; later state changes tint them again. */
    fun changeMenuColor(items: List<MenuItem>) {
        menuItems = items
        items.forEach { it.icon?.mutate()?.setTint(iconColor()) }
    }

    private fun iconColor(): Int =
        if (transparent != false || ColorUtils.calculateLuminance(color) < 0.5) Color.WHITE else Color.BLACK

    /** Light status-bar icons (over a dark picture) when [light], dark ones otherwise. */
    fun setLightStatus(light: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (light) decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        else decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
