package helpers

import android.util.Log
import android.view.View

/** Turns the view by [degrees] from where it stands. */
fun View.rotateBy(degrees: Float) {
    animate().rotationBy(degrees).start()
}

/** Shows a hidden view, hides a shown one. */
fun View.toggleVisibility() {
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}

/** Writes [message] to the debug log under the caller's class name. */
fun Any.logMessage(message: String) {
    Log.d(javaClass.simpleName, message)
}
