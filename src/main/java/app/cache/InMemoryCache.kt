/*
 * Keeps entries in a map guarded by a coroutine mutex, so every read and write is serialized. An
 * entry may carry an expiry time, and expired entries are dropped only when a get finds them, not
 * by any background sweep.
 */
package app.cache

import util.addMinutes
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class InMemoryCache<Key, Value> : Cache<Key, Value> {
    private val entries = mutableMapOf<Key, CacheEntry<Key, Value>>()
    private val mutex = Mutex()

    /**
     * An expired entry is removed and reported as null, so callers cannot tell it apart from a
     * missing key.
     */
    override suspend fun get(key: Key): Value? = mutex.withLock {
        entries[key]
            ?.let {
                if (it.isExpired) {
                    entries.remove(key)
                    null
                } else it.value.get()
            }
    }

    /**
     * Stores the value with no duration, so this entry never expires.
     */
    override suspend fun put(key: Key, value: Value) = insertOrUpdate(key, value, null)

    /**
     * Add or update an item in the cache. [durationMinutes] determines how long the item will stay in cache before it expires
     */
    suspend fun insertOrUpdate(key: Key, value: Value, durationMinutes: Long?) = mutex.withLock {
        val insertTime = Date()
        val expireTime = durationMinutes?.let {
            val toDate = Date()
            toDate.addMinutes(it.toInt())
            toDate
        }
        entries[key] = CacheEntry(key, AtomicReference(value), insertTime, expireTime)
    }

    data class CacheEntry<Key, Value>(
        val key: Key, val value: AtomicReference<Value>, val insertTime: Date, val expireTime: Date?
    ) {
        val isExpired: Boolean
            get() = expireTime?.before(Date()) ?: false
    }

}
