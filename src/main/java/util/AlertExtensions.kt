package util

import android.content.Context
import utils.DialogUtils

/** A message with one button that closes it. */
fun Context.showAlert(title: String?, message: String?, okText: String) {
    DialogUtils.showAlert(this, title, message, okText)
}
