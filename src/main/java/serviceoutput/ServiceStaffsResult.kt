package serviceoutput

import com.solnotor.mywellness.sdk.android.core.model.ServiceStaff

/** The staff of a service, as the Staffs operation returns them. */
class ServiceStaffsResult {
    var staffs: List<ServiceStaff>? = null
}
