package delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A value held until [clear] drops it (a fragment's view binding). */
class ClearableValue<T> : ReadWriteProperty<Any?, T?> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        this.value = value
    }

    fun clear() {
        value = null
    }
}

fun <T> clearable() = ClearableValue<T>()
