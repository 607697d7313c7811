package model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/** A class the facility features on its home area; opens the class's page (by its physical activity id). */
@Entity
data class FeaturedClass(
    @PrimaryKey val id: String = "",
    val facilityId: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val sourceAppId: String = "",
    val startDateTime: Date? = null,
    /** When it was stored, in epoch milliseconds. */
    val savedAt: Long = System.currentTimeMillis()
) {
    /** Stored more than a day ago: fetched again. */
    val isStale: Boolean get() = System.currentTimeMillis() - savedAt > STALE_AFTER_MS

    companion object {
        const val STALE_AFTER_MS = 24L * 60 * 60 * 1000
    }
}
