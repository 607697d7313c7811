package logging

import android.util.Log

/** Debug log under the app's tag. */
fun logD(message: String) {
    Log.d("MyWellnessApp", message)
}

/** Error log under the receiver's class name. */
fun Any.logError(message: String) {
    Log.e(javaClass.simpleName, message)
}

/** Debug log under the receiver's class name. */
fun Any.debug(message: String) {
    Log.d(javaClass.simpleName, message)
}

/** Error log under the receiver's class name. */
fun Any.error(message: String) = logError(message)
