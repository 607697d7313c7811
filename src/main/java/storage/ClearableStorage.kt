package storage

/**
 * A local store that can forget everything it holds (on logout or when the user changes).
 */
interface ClearableStorage {
    fun clear()
}
