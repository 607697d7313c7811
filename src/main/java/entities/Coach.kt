package entities

import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import java.util.Date

/** The member's coach (mapped by toAddress from the coach data). */
class Coach {
    /** The coach's user id (the staff member's id), whom conversations name. */
    var userId: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var email: String = ""
    var photoUrl: String = ""
    var bio: String = ""
    var title: String = ""
    var specialty: String = ""
    var languages: String = ""
    var nationality: String = ""
    var facility: FacilityItem? = null
    var updatedAt: Date? = null
    var phone: String? = null
    var role: String = ""

    /** The id of the coach's facility, empty when it is unknown. */
    val facilityId: String get() = facility?.id.orEmpty()
}
