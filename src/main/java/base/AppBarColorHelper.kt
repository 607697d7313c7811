package base

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Follows a collapsing app bar: [onOffsetChanged] gets how far it has collapsed (factor 0 open,
 * 1 collapsed); [setLightStatus] sets light status-bar content over a dark picture.
 */
open class AppBarColorHelper(private val activity: Activity, private val toolbar: Toolbar) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val factor = if (range == 0) 0f else abs(verticalOffset).toFloat() / range
        onOffsetChanged(appBarLayout.top, range, verticalOffset, factor)
    }

    open fun onOffsetChanged(appBarVerticalOffset: Int, appBarTotalScrollRange: Int, verticalOffset: Int, factor: Float) {}

    /** Light status-bar icons (over a dark picture) when [light], dark ones otherwise. */
    fun setLightStatus(light: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (light) decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        else decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
