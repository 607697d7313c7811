package helpers

import android.content.Context
import utils.DialogUtils

/** A message with one button, shown at once. */
fun Context.showAlert(title: String?, message: String?, okText: String) = DialogUtils.showAlert(this, title, message, okText)
