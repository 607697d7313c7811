package serviceoutput

import com.solnotor.mywellness.sdk.android.core.model.AvailableStaff

/** The staff free at the asked date, as the Availability operation returns them. */
class StaffAvailabilityResult {
    var staffs: List<AvailableStaff>? = null
}
