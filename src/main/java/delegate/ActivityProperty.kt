/*
 * Base for read-only delegates whose owner is an AppCompatActivity; its companion adds a fail
 * extension that throws on every call.
 */
package delegate

import androidx.appcompat.app.AppCompatActivity
import kotlin.properties.ReadOnlyProperty

abstract class ActivityProperty<T> : ReadOnlyProperty<AppCompatActivity, T> {
    companion object {
        /**
         * Always throws a [NullPointerException].
         */
        @JvmName("fail")
        fun <T> ActivityProperty<T>.fail(instance: T): Unit {
            throw NullPointerException()
        }
    }
}
