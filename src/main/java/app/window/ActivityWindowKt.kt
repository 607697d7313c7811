/*
 * Extension helpers that read display and window geometry from an Activity: navigation bar side
 * and thickness, the decor view, and the status bar height.
 */
package app.window

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.solnotor.mywellness.v2.features.shared.flashbar.util.NavigationBarPosition

private fun Activity.getWindowSize(): Point {
    val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val size = Point()

    display.getSize(size)
    return size
}

/**
 * Rotation values 1 and 3 are the 90 and 270 degree rotations; 180 degrees maps to TOP.
 */
fun Activity.getNavigationBarPosition() = when ((windowManager.defaultDisplay.rotation)) {
    1 -> NavigationBarPosition.RIGHT
    3 -> NavigationBarPosition.LEFT
    0 -> NavigationBarPosition.BOTTOM
    else -> NavigationBarPosition.TOP
}
/**
 * Thickness of the navigation bar, taken as the gap between real and app display size along the
 * axis across the bar. At BOTTOM, a real height of 2400 and an app height of 2280 give 120.
 */
fun Activity.getNavigationBarSize(): Int {
    val real = getRealWindowSize()
    val decor = getWindowSize()
    val position = getNavigationBarPosition()
    val realSize = if (position != NavigationBarPosition.LEFT && position != NavigationBarPosition.RIGHT) real.y else real.x
    val decorSize = if (position != NavigationBarPosition.LEFT && position != NavigationBarPosition.RIGHT) decor.y else decor.x
    return realSize - decorSize
}

private fun Activity.getRealWindowSize(): Point {
    val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val size = Point()
    display.getRealSize(size)
    return size
}

fun Activity?.getDecorViewGroup(): ViewGroup? =
    if (this != null && window != null && window.decorView != null) {
        window.decorView as ViewGroup
    } else {
        null
    }

/**
 * Uses the content view's top minus the visible frame top, or the frame top itself when the
 * content view starts at 0.
 */
fun Activity.getStatusBarHeight(): Int {
    val rect = Rect()
    window.decorView.getWindowVisibleDisplayFrame(rect)
    val topBounds = rect.top
    val topOfContentView = window.findViewById<View>(Window.ID_ANDROID_CONTENT).top
    return if (topOfContentView != 0)
        topOfContentView - topBounds
    else
        topBounds
}
