package views

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import utils.ViewUtils

/** Sets the view GONE. */
fun View.hide() = ViewUtils.hide(this)

/** Sets the view VISIBLE. */
fun View.show() = ViewUtils.show(this)

/** Sets the view GONE. */
fun View.gone() = ViewUtils.gone(this)

/** Sets the view VISIBLE. */
fun View.visible() = ViewUtils.visible(this)

/** Sets the view INVISIBLE: hidden, keeping its space. */
fun View.invisible() = ViewUtils.invisible(this)

/** The drawable tinted with [color]. */
fun Drawable.tint(color: Int): Drawable = mutate().apply { setTint(color) }

/** [value] dp in pixels on this view's screen. */
fun View.dp(value: Int): Int = ViewUtils.dpToPx(this, value)

/** [value] dp in pixels on this context's screen. */
fun Context.dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/** The dimension resource in whole pixels. */
fun View.dimenPixelSize(resId: Int): Int = resources.getDimensionPixelSize(resId)

/** VISIBLE when [visible], else GONE. */
fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

/** The view's width and height, set together (a square). */
var View.size: Int
    get() = layoutParams?.width ?: width
    set(value) {
        layoutParams = (layoutParams ?: android.view.ViewGroup.LayoutParams(value, value)).apply { width = value; height = value }
    }

/** A background of the view's colour (white without one) with these corner radii. */
fun View.roundCorners(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
    val color = (background as? android.graphics.drawable.ColorDrawable)?.color ?: android.graphics.Color.WHITE
    background = android.graphics.drawable.GradientDrawable().apply {
        setColor(color)
        cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    }
}
