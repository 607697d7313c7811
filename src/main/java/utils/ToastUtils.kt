package utils

import android.content.Context
import android.widget.Toast

object ToastUtils {

    /** A short toast with [message]; nothing for an empty one. */
    fun showToast(context: Context, message: String?) {
        if (!message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
