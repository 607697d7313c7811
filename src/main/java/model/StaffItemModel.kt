package model

import java.util.Date

/** A staff member's profile as the class screens show it, kept by [id]. */
class StaffItemModel {
    var id: String = ""
    var name: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var email: String = ""
    var rating: Double = 0.0
    var age: Int = 0
    var photoUrl: String = ""
    var role: String = ""
    var lastUpdate: Date = Date(0)

    /** Stored more than a day ago. */
    fun isStale(): Boolean = System.currentTimeMillis() - lastUpdate.time > STALE_AFTER_MS

    companion object {
        const val STALE_AFTER_MS = 24L * 60 * 60 * 1000
    }
}
