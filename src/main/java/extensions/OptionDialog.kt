package extensions

import android.app.Activity
import android.content.DialogInterface
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog

/** One choice of an option dialog: its [title] and the data the caller reads back ([obj]). */
data class OptionDialogItem(val title: String, val obj: Any? = null)

/** A list of [options] under [title]; [onOptionClick] gets the dialog and the option picked. */
fun Activity.showOptionDialog(
    title: String?,
    options: List<OptionDialogItem>,
    onOptionClick: (DialogInterface, OptionDialogItem) -> Unit,
    negativeText: String? = null
): AlertDialog =
    AlertDialog.Builder(this)
        .setTitle(title)
        .setItems(options.map { it.title }.toTypedArray()) { dialog, which -> onOptionClick(dialog, options[which]) }
        .apply { negativeText?.let { setNegativeButton(it, null) } }
        .show()

/** The menu's items in order. */
fun Menu.getMenuItems(): List<MenuItem> = (0 until size()).map { getItem(it) }
