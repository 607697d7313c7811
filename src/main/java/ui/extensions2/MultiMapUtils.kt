package ui.extensions2

/**
 * Helpers for maps that hold a list of values per key.
 */
object MultiMapUtils {
    fun <K, V> add(map: MutableMap<K, MutableList<V>>, key: K, value: V) {
        map.getOrPut(key) { mutableListOf() }.add(value)
    }

    fun <K, V> addAll(map: MutableMap<K, MutableList<V>>, key: K, values: Collection<V>) {
        map.getOrPut(key) { mutableListOf() }.addAll(values)
    }
}
