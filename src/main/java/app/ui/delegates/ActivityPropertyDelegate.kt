/*
 * Implements a read-write property delegate for AppCompatActivity that holds no state. Reading,
 * writing and reset each throw NullPointerException.
 */
package app.ui.delegates

import androidx.appcompat.app.AppCompatActivity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ActivityPropertyDelegate<T> : ReadWriteProperty<AppCompatActivity, T> {

    // Accessors are not supported by this delegate and always throw.
    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T {
        throw NullPointerException()
    }

    override fun setValue(thisRef: AppCompatActivity, property: KProperty<*>, value: T) {
        throw NullPointerException()
    }

    /**
     * Throws whatever newValue is, including null, so calling it never clears or replaces
     * anything.
     */
    fun reset(newValue: Any?) {
        throw NullPointerException()
    }
}
