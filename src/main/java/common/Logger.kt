package common

import android.util.Log

/**
 * Error log lines tagged with the caller's class name.
 */
object Logger {

    fun e(caller: Any, message: String) {
        Log.e(caller.javaClass.simpleName, message)
    }
}
