package ui.extensions2

import android.app.Activity
import android.widget.Toast

/** Shows [message] briefly over this screen. */
fun Activity.showMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
