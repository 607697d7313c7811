package app.util

/** The items that pass [predicate], each mapped by [transform], in order. */
inline fun <T, R> Iterable<T>.filterMap(predicate: (T) -> Boolean, transform: (T) -> R): List<R> =
    filter(predicate).map(transform)
