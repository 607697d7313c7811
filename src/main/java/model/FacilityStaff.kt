package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A member of the facility's staff as stored (the staff id is the key the DAO queries by);
 * fetched again after a day.
 */
@Entity
data class FacilityStaff(
    @PrimaryKey val facilityId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val pictureUrl: String = "",
    /** When it was stored, in epoch milliseconds. */
    val savedAt: Long = System.currentTimeMillis()
) {
    val isStale: Boolean get() = System.currentTimeMillis() - savedAt > STALE_AFTER_MS

    companion object {
        const val STALE_AFTER_MS = 24L * 60 * 60 * 1000
    }
}
