package model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/** A facility the member visited (the visit log), with when. */
@Entity
data class FacilityInfo(
    @PrimaryKey val facilityId: String = "",
    val name: String = "",
    val lastVisit: Date? = null
)
