package model

/** A stored workout of the day, with when it was saved; stale a day later. */
data class Wod(
    val savedAt: Long = System.currentTimeMillis(),
) {
    val isStale: Boolean get() = System.currentTimeMillis() - savedAt > STALE_AFTER_MS

    companion object {
        const val STALE_AFTER_MS = 24L * 60 * 60 * 1000
    }
}
