/*
 * Base for read-only delegates owned by a Fragment, with a companion fail extension exported to
 * Java under that name.
 */
package delegate

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

abstract class FragmentProperty<T> : ReadOnlyProperty<Fragment, T> {
    /**
     * Always throws a [NullPointerException].
     */
    companion object {
        @JvmName("fail")
        fun <T> FragmentProperty<T>.fail(instance: T): Unit {
            throw NullPointerException()
        }
    }
}
