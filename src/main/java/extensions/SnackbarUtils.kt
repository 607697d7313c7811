package extensions

import android.app.Activity
import com.google.android.material.snackbar.Snackbar
import com.solnotor.mywellness.mare.R

/** A short message at the bottom of the screen (a generic error text when there is none). */
object SnackbarUtils {

    fun show(activity: Activity, message: String?) {
        Snackbar.make(
            activity.findViewById(android.R.id.content),
            message?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.common_generic_error),
            Snackbar.LENGTH_LONG
        ).show()
    }
}
