package ui.extensions2

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.solnotor.mywellness.mare.R
import utils.DialogUtils

/** The app's error dialog: the error's text (a generic one when there is none) and OK. */
object ErrorDialogs {

    fun show(context: Context, message: String?) {
        DialogUtils.showDialog(
            context, context.getString(R.string.common_error),
            message?.takeIf { it.isNotBlank() } ?: context.getString(R.string.common_generic_error),
            context.getString(R.string.common_ok)
        )
    }

    /** A failed load's message (a generic error without one), with a button to try again. */
    fun show(context: Context, message: String?, retry: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(message?.takeIf { it.isNotBlank() } ?: context.getString(R.string.common_error))
            .setPositiveButton(R.string.common_retry) { _, _ -> retry() }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }
}

/** A failed load's message (a generic error without one); [onDismiss] runs once it is closed. */
fun showErrorDialog(context: Context, message: String?, onDismiss: () -> Unit) {
    AlertDialog.Builder(context)
        .setMessage(message?.takeIf { it.isNotBlank() } ?: context.getString(R.string.common_error))
        .setPositiveButton(R.string.common_ok, null)
        .setOnDismissListener { onDismiss() }
        .show()
}
