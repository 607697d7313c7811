package extensions

import android.app.Activity
import android.content.DialogInterface
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog

/** One choice of an option dialog: the text shown and what it stands for. */
class OptionDialogItem(val text: String, val obj: Any?)

/** The menu's items, in order. */
fun Menu.getMenuItems(): List<MenuItem> = (0 until size()).map { getItem(it) }

/**
 * A list of [options] under [title]; a tap calls [onOptionClick] with the dialog and the option
 * (which closes the dialog when it wants to), the negative button just closes it.
 */
fun Activity.showOptionDialog(
    title: String?,
    options: List<OptionDialogItem>,
    onOptionClick: (DialogInterface, OptionDialogItem) -> Unit,
    negativeText: String
): AlertDialog =
    AlertDialog.Builder(this)
        .setTitle(title)
        .setItems(options.map { it.text }.toTypedArray()) { dialog, which -> onOptionClick(dialog, options[which]) }
        .setNegativeButton(negativeText) { dialog, _ -> dialog.dismiss() }
        .show()
