package utils

import android.util.Log

/** Writes a message to the log under the simple class name of the object that logs it. */
object Logger {

    private fun tagOf(source: Any): String = source::class.java.simpleName.ifEmpty { "Logger" }

    fun log(source: Any, message: String) {
        Log.d(tagOf(source), message)
    }

    /** A debug line under [tag]. */
    fun d(source: Any, message: String, tag: String) {
        Log.d(tag, message)
    }

    fun e(source: Any, message: String) {
        Log.e(tagOf(source), message)
    }

    fun error(source: Any, message: String) = e(source, message)

    /** A warning under the tag "Logger". */
    fun w(message: String) {
        Log.w("Logger", message)
    }
}
