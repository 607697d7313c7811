package extensions

import android.content.Context
import android.view.MenuItem
import ui.extensions2.ThemeUtils
import utils.DialogUtils

/** The facility's primary colour of the current theme. */
fun Context.getPrimaryColor(): Int = ThemeUtils.getPrimaryColor(this)

/** True while a network connection is up. */
fun Context.isConnected(): Boolean = DialogUtils.isConnected(this)

/** Tints the item's icon. */
fun MenuItem.tint(color: Int) {
    icon?.setTint(color)
}
