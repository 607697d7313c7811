/*
 * Suspending key-value store contract: get returns a nullable value.
 */
package app.cache

interface Cache<Key, Value> {
    suspend fun get(key: Key): Value?
    suspend fun put(key: Key, value: Value)
}
