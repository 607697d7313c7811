package heartrate

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One heart rate reading stored for a session, found again by the session's external id.
 */
@Entity(indices = [Index("externalId")])
data class HeartRatePoint(
    val externalId: String,
    /** When the reading was taken, in epoch milliseconds. */
    val timestamp: Long,
    /** Beats per minute. */
    val value: Int,
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
)
