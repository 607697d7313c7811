package ui.extensions2

import android.content.Context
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
}
