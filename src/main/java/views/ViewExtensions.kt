package views

import android.view.View
import utils.ViewUtils

/** Sets the view GONE. */
fun View.hide() = ViewUtils.hide(this)

/** Sets the view VISIBLE. */
fun View.show() = ViewUtils.show(this)
