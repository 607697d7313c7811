package model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/** A workout of the day the facility published for a day (partitionDate, yyyyMMdd). */
@Entity
data class Wod(
    @PrimaryKey val id: String = "",
    val facilityId: String = "",
    val partitionDate: Int = 0,
    val name: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val createdDate: Date? = null,
    /** When it was stored, in epoch milliseconds. */
    val savedAt: Long = System.currentTimeMillis()
) {
    /** Stored more than a day ago: fetched again. */
    val isStale: Boolean get() = System.currentTimeMillis() - savedAt > STALE_AFTER_MS

    companion object {
        const val STALE_AFTER_MS = 24L * 60 * 60 * 1000
    }
}
