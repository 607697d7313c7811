package app.mappers

import app.entities.ServiceEntity
import app.entities.ServiceSummaryEntity
import app.mapper.SlotMapper
import com.solnotor.mywellness.sdk.android.core.model.AvailableStaff
import com.solnotor.mywellness.sdk.android.core.model.FacilityService
import com.solnotor.mywellness.sdk.android.core.model.ServiceDetail
import com.solnotor.mywellness.sdk.android.core.model.ServiceStaff
import com.solnotor.mywellness.sdk.android.core.model.StaffDetails

/** The services of a facility as the service cache keeps them. */
object ServiceSummaryMapper {
    fun fromFacilityService(service: FacilityService, facilityId: String) =
        ServiceSummaryEntity(service.id.orEmpty(), facilityId, service.name)

    fun fromDetail(detail: ServiceDetail, facilityId: String) =
        ServiceSummaryEntity(detail.id.orEmpty(), facilityId, detail.name)
}

/** The staff members of a service as the service cache keeps them (at their own facility). */
object ServiceMapper {
    fun fromServiceStaff(staff: ServiceStaff, serviceId: String) =
        ServiceEntity(staff.facilityId, serviceId, staff.id, staff.name)

    fun fromStaff(staff: StaffDetails, serviceId: String) =
        ServiceEntity(staff.facilityId, serviceId, staff.id, staff.name)
}

/** A staff member's slots of one day (partition date yyyyMMdd), from the service's availability. */
object AvailabilityMapper {
    fun map(slots: List<AvailableStaff>, partitionDate: Int): List<ServiceEntity.Slot> = SlotMapper.toSlots(slots, partitionDate)
}
