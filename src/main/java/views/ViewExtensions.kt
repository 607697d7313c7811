package views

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

/** The dimension resource in whole pixels. */
fun View.dimenPixelSize(resId: Int): Int = resources.getDimensionPixelSize(resId)

/** VISIBLE when [visible], else GONE. */
fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)
