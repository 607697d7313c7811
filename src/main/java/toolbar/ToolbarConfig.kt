package toolbar

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * A collapsing header's toolbar: while the header is open its [views] (the big title) show and
 * the toolbar's title is clear; as it collapses they fade out and the toolbar's title takes
 * [primaryColor].
 */
class ToolbarConfig(
    private val context: Context,
    private val primaryColor: Int,
    private val views: List<View>,
    private val toolbar: Toolbar
) : AppBarLayout.OnOffsetChangedListener {

    private var backEnabled = false
    private var lastCollapsed = 0f

    /** With back enabled, the navigation icon takes the same colour as the title. */
    fun setBackEnabled(enabled: Boolean) {
        backEnabled = enabled
        apply(lastCollapsed)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        apply(if (range == 0) 1f else abs(verticalOffset).toFloat() / range)
    }

    /** [collapsed] runs from 0 (open) to 1 (collapsed). */
    private fun apply(collapsed: Float) {
        lastCollapsed = collapsed
        views.forEach { it.alpha = 1f - collapsed }
        val alpha = (collapsed * 255).toInt().coerceIn(0, 255)
        val titleColor = Color.argb(alpha, Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor))
        toolbar.setTitleTextColor(titleColor)
        if (backEnabled) toolbar.navigationIcon?.setTint(if (collapsed >= 1f) primaryColor else Color.WHITE)
    }
}
