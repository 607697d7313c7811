package helpers

import android.content.Context
import utils.DialogUtils

/** A message under [title] with one button ([okText]). */
fun Context.showAlert(title: String?, message: String?, okText: String) {
    DialogUtils.showAlert(this, title, message, okText)
}
