package dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.solnotor.mywellness.mare.R

/** Hears how a [ConfirmDialog] closed, with the dialog's id, tag and the bundle it was given. */
interface ConfirmDialogListener {
    fun onConfirm(id: Int, tag: String?, args: Bundle?, args1: Bundle?)

    fun onCancel(id: Int, tag: String?)
}

/**
 * Asks the user to confirm going on: the confirm button, or the cancel button and Back, close it
 * and tell [listener]. [args] is handed back on confirm.
 */
class ConfirmDialog(
    context: Context,
    private val args: Bundle?,
    private val listener: ConfirmDialogListener,
    private val id: Int = 0,
    private val tag: String? = null
) : AlertDialog(context) {

    init {
        setMessage(context.getString(R.string.mymovement_startnew_confirm))
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok)) { _, _ -> listener.onConfirm(id, tag, args, null) }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.common_cancel)) { _, _ -> listener.onCancel(id, tag) }
        setOnCancelListener { listener.onCancel(id, tag) }
    }
}
