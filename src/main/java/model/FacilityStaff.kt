package model

/** A staff member's stored details, with when they were saved; stale a day later. */
data class FacilityStaff(
    val id: String,
    val savedAt: Long = System.currentTimeMillis(),
) {
    val isStale: Boolean get() = System.currentTimeMillis() - savedAt > STALE_AFTER_MS

    companion object {
        const val STALE_AFTER_MS = 24L * 60 * 60 * 1000
    }
}
