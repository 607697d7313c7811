package theme

import android.content.Context
import android.content.res.ColorStateList
import android.widget.Switch
import android.graphics.Color
import android.view.View
import com.solnotor.sdk.theme.SolnotorTheme

/**
 * The light or dark colours of a screen, read from the context's theme (SolnotorTheme); [root]
 * is the screen's content view, where the caller has one.
 */
class LightDarkUtils(context: Context, private val root: View? = null) {

    private val theme: SolnotorTheme = SolnotorTheme.getInstance(context)

    /** The toolbar's and the status bar's colours, as the picture picker's screens take them. */
    val toolbarColor: Int get() = theme.toolbarColor
    val statusBarColor: Int get() = theme.statusBarColor

    /** Text that reads on the screen: dark on a light theme, light on a dark one. */
    fun textColor(): Int = if (theme.isLight) Color.BLACK else Color.WHITE

    /** The map style (as the map controller names them) that matches the theme. */
    fun mapStyle(): String = if (theme.isLight) "map_style_light" else "map_style_dark"

    /** Colours [switch]'s thumb and track with [colors] (on and off). */
    fun applyToSwitch(switch: Switch, colors: ColorStateList) {
        switch.thumbTintList = colors
        switch.trackTintList = colors
    }

    /** Gives [view] the theme's background. */
    fun applyTo(view: View) {
        view.setBackgroundColor(if (theme.isLight) Color.WHITE else Color.BLACK)
    }
}
